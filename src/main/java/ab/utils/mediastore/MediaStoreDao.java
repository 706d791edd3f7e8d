/*
 * Wraps ContentResolver queries and deletes on media tables, keyed by the DATA column that holds a
 * file path; a failure becomes a neutral answer (a null path or zero rows) instead of an
 * exception.
 */
package ab.utils.mediastore;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

/**
 * Maps media Uris to file paths: a file: Uri is its own path, a content: Uri is looked up in the
 * media store. A media store that does not answer (a null cursor) counts as "not found".
 */
public class MediaStoreDao {
    protected final Context context;

    public MediaStoreDao(Context context) {
        this.context = context;
    }

    @Nullable
    public String getPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The projection holds only DATA, so column 0 is the path; try-with-resources skips
        // closing when query returns null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Removes the rows of the given media table that point at the path.
     */
    public int delete(Uri table, String path) {
        try {
            // The path is bound to the ? placeholder, so quotes in it need no escaping; the result
            // is the number of deleted rows.
            return context.getContentResolver().delete(table, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

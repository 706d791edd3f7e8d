/*
 * Keeps a Context and a MediaStoreDao supplied at construction; the dao maps media Uris to file
 * paths.
 */
package ab.utils.intents;

import ab.utils.mediastore.MediaStoreDao;

import android.content.Context;

public class IntentParser {
    private final Context context;
    private final MediaStoreDao mediaStoreDao;

    public IntentParser(Context context, MediaStoreDao mediaStoreDao) {
        this.context = context;
        this.mediaStoreDao = mediaStoreDao;
    }
}

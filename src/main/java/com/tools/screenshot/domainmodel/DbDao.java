/*
 * Stores favourite image paths in a one-table SQLite database, which SQLiteOpenHelper creates
 * through onCreate on first use. Rows hold absolute paths, so a file is matched only when later
 * calls pass the same location. ImageDao keeps the table in step when images are deleted or moved,
 * and skips rows whose file is gone when it reads them.
 */
package com.tools.screenshot.domainmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the paths of the favourite images.
 */
class DbDao extends SQLiteOpenHelper {
    private static final String TABLE = "favorites";
    private static final String COLUMN_PATH = "path";

    DbDao(Context context) {
        super(context, "screenshot.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The path is the primary key, so each file appears at most once, and markFavorite relies
        // on this to ignore repeats.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_PATH + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    List<String> getFavorites() {
        List<String> paths = new ArrayList<>();
        // No orderBy is passed, so rows come back in no stated order. The cursor is closed by
        // try-with-resources even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_PATH}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    void markFavorite(Collection<? extends File> files) {
        SQLiteDatabase db = getWritableDatabase();
        for (File file : files) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_PATH, file.getAbsolutePath());
            // CONFLICT_IGNORE turns a repeat into a no-op instead of an error, so marking the same
            // image twice leaves one row. Each insert is its own statement, with no surrounding
            // transaction.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    void unmarkFavorite(Collection<? extends File> files) {
        SQLiteDatabase db = getWritableDatabase();
        for (File file : files) {
            // Deleting a path that is not stored changes nothing. The path is a bound argument, so
            // quotes in it are matched literally.
            db.delete(TABLE, COLUMN_PATH + "=?", new String[]{file.getAbsolutePath()});
        }
    }

    void move(File source, File destination) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, destination.getAbsolutePath());
        // Rewrites the stored path in place, so a moved favourite stays a favourite. If source was
        // not a favourite, no row matches and nothing changes.
        getWritableDatabase().update(TABLE, values, COLUMN_PATH + "=?", new String[]{source.getAbsolutePath()});
    }
}

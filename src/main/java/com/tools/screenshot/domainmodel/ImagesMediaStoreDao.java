/*
 * Removes image entries from the external media store by file path, using the inherited
 * MediaStoreDao delete on the images table.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.mediastore.MediaStoreDao;

import android.content.Context;
import android.provider.MediaStore;

class ImagesMediaStoreDao extends MediaStoreDao {

    ImagesMediaStoreDao(Context context) {
        super(context);
    }

    void delete(String path) {
        delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }
}

/*
 * Removes video entries from the external media store by file path, using the inherited
 * MediaStoreDao delete on the video table.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.mediastore.MediaStoreDao;

import android.content.Context;
import android.provider.MediaStore;

class VideoMediaStoreDao extends MediaStoreDao {

    VideoMediaStoreDao(Context context) {
        super(context);
    }

    void delete(String path) {
        delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }
}

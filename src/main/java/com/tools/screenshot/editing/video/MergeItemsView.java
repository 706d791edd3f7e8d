package com.tools.screenshot.editing.video;

import android.net.Uri;

interface MergeItemsView {
    void loadItem(Uri uri);

    void addNewItem(MergeableItem item);

    void showLoadingItemFailedMessage(String message);
}

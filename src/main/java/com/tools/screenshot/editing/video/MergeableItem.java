package com.tools.screenshot.editing.video;

import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.io.File;

/**
 * A row of the merge list backed by a file.
 */
abstract class MergeableItem extends AbstractItem<MergeableItem, RecyclerView.ViewHolder> {
    abstract File getFile();
}

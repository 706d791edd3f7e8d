package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

import java.io.File;
import java.util.List;

final class ImageMergeableItem extends MergeableItem {
    private final Activity activity;
    private final Image image;

    ImageMergeableItem(Activity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    Image getImage() {
        return image;
    }

    @Override
    File getFile() {
        return image;
    }

    @Override
    public int getType() {
        return R.layout.item_mergeable_image;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mergeable_image;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        Glide.with(activity).load(image).into((ImageView) holder.itemView);
    }
}

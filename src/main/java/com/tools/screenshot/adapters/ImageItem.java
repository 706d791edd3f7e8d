/*
 * Binds one Image to a FastAdapter list row: the row shows the file name and a thumbnail loaded by
 * Glide, and the item's identifier comes from the file path. Three shared comparators order mixed
 * item lists by the underlying file's name (ignoring case), size or modification time, all
 * ascending.
 */
package com.tools.screenshot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;
import org.apache.commons.io.comparator.SizeFileComparator;

import java.io.File;
import java.util.Comparator;
import java.util.List;

/**
 * List item for one image.
 */
public class ImageItem extends AbstractItem<ImageItem, ImageItem.ViewHolder> {
    /**
     * Image is passed where a File is expected, so these comparators compare the image files
     * directly through the Commons IO comparators.
     */
    public static final Comparator<IItem> SORT_BY_NAME_ASC = new FileComparator(NameFileComparator.NAME_INSENSITIVE_COMPARATOR);
    public static final Comparator<IItem> SORT_BY_SIZE_ASC = new FileComparator(SizeFileComparator.SIZE_COMPARATOR);
    public static final Comparator<IItem> SORT_BY_TIME_ASC = new FileComparator(LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);

    private final Image image;

    public ImageItem(Image image) {
        this.image = image;
        // The same path gives the same identifier, so an item rebuilt for the same file is treated
        // by the adapter as the same item.
        withIdentifier(image.getAbsolutePath().hashCode());
    }

    public Image getImage() {
        return image;
    }

    @Override
    public int getType() {
        return R.id.adapter_item_type_image;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        // The superclass call applies FastAdapter's own row state, such as selection, before the
        // text and image are set.
        super.bindView(holder, payloads);
        holder.name.setText(image.getName());
        Glide.with(holder.itemView.getContext()).load(image).into(holder.image);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Clearing cancels a pending load, so a recycled row cannot later receive this item's
        // thumbnail.
        Glide.clear(holder.image);
    }

    /**
     * Looks the views up once per row view, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }

    /**
     * Orders image items by their files; a null item sorts last, and items of another type throw.
     */
    private static final class FileComparator implements Comparator<IItem> {
        private final Comparator<File> fileComparator;

        private FileComparator(Comparator<File> fileComparator) {
            this.fileComparator = fileComparator;
        }

        @Override
        public int compare(IItem lhs, IItem rhs) {
            if (lhs == null || rhs == null) {
                // Example: compare(null, item) gives 1 and compare(item, null) gives -1, which
                // pushes nulls to the end; two nulls compare equal.
                return lhs == rhs ? 0 : lhs == null ? 1 : -1;
            } else if (lhs instanceof ImageItem && rhs instanceof ImageItem) {
                return fileComparator.compare(((ImageItem) lhs).image, ((ImageItem) rhs).image);
            }
            throw new IllegalStateException("items are of different type");
        }
    }
}

/*
 * FastAdapter list item showing one Video: a frame loaded by Glide, duration, size and
 * last-modified texts, and a progress bar that is visible while the item is selected. The three
 * texts are computed once in the constructor from the video's file at that time, and each bind
 * writes the stored strings. The three static comparators order items by the file's last-modified
 * time, its size or its name ignoring case, all ascending. Binding and unbinding go through the
 * typed VideoItemViewHolder, whose views ButterKnife looks up in the item_video layout.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.utils.FileUtils;
import com.tools.screenshot.utils.TimeUtils;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;
import org.apache.commons.io.comparator.SizeFileComparator;

class VideoItem extends AbstractItem {
    /**
     * Nulls sort last: a null right side returns -1, so for [null, a] the item a comes first; two
     * nulls are equal. A non-null item that is not a VideoItem throws IllegalStateException, so
     * the list must hold only VideoItems; files compare from oldest to newest.
     */
    static final Comparator<IItem> BY_LAST_MODIFIED = new Comparator<IItem>() {
        @Override
        public int compare(IItem lhs, IItem rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (rhs == null) {
                return -1;
            } else if (lhs == null) {
                return 1;
            } else if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
                return LastModifiedFileComparator.LASTMODIFIED_COMPARATOR.compare(((VideoItem) lhs).getVideo().getFile(), ((VideoItem) rhs).getVideo().getFile());
            } else {
                throw new IllegalStateException("items are of different type");
            }
        }
    };
    /**
     * Same null and type rules as BY_LAST_MODIFIED; files compare from smallest to largest.
     */
    static final Comparator<IItem> BY_SIZE = new Comparator<IItem>() {
        @Override
        public int compare(IItem lhs, IItem rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (rhs == null) {
                return -1;
            } else if (lhs == null) {
                return 1;
            } else if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
                return SizeFileComparator.SIZE_COMPARATOR.compare(((VideoItem) lhs).getVideo().getFile(), ((VideoItem) rhs).getVideo().getFile());
            } else {
                throw new IllegalStateException("items are of different type");
            }
        }
    };
    /**
     * Same null and type rules; file names compare case-insensitively, so "a.mp4" and "A.mp4" are
     * equal.
     */
    static final Comparator<IItem> BY_NAME = new Comparator<IItem>() {
        @Override
        public int compare(IItem lhs, IItem rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (rhs == null) {
                return -1;
            } else if (lhs == null) {
                return 1;
            } else if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
                return NameFileComparator.NAME_INSENSITIVE_COMPARATOR.compare(((VideoItem) lhs).getVideo().getFile(), ((VideoItem) rhs).getVideo().getFile());
            } else {
                throw new IllegalStateException("items are of different type");
            }
        }
    };

    /**
     * Changed only through setSelected and read in bindViewHolder, so a change shows at the next
     * bind.
     */
    private boolean selected = false;
    private Video video;
    private String sizeText;
    private String durationText;
    private CharSequence timeText;

    VideoItem(@NonNull Context context, @NonNull Video video) {
        super();
        this.video = video;
        // The duration is taken as milliseconds.
        durationText = TimeUtils.formatDuration(video.getDuration(), TimeUnit.MILLISECONDS);
        sizeText = FileUtils.getSizeString(video.getFile());
        timeText = FileUtils.getLastModifiedTimeString(context, video.getFile());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_video;
    }

    @Override
    public int getType() {
        // Resource id that the adapter uses to tell this item's view type apart from other item
        // types.
        return R.id.adapter_item_type_video;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        // Casts the holder, so any holder passed here must have been made by createViewHolder.
        bindViewHolder((VideoItemViewHolder) holder, payloads);
    }

    public void bindViewHolder(VideoItemViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // The holder's earlier Glide request is cleared first, so a recycled row does not show the
        // previous item's frame once that request finishes.
        Glide.clear(holder.videoFrame);
        Glide.with(holder.itemView.getContext()).load(video.getFile()).into(holder.videoFrame);

        holder.videoDuration.setText(durationText);
        holder.videoSize.setText(this.sizeText);
        holder.videoTime.setText(this.timeText);
        // Set on every bind, so a recycled holder never keeps another item's visibility.
        holder.progressBar.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    static class VideoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_frame)
        ImageView videoFrame;
        @BindView(R.id.video_duration)
        TextView videoDuration;
        @BindView(R.id.video_size)
        TextView videoSize;
        @BindView(R.id.video_time)
        TextView videoTime;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        /**
         * ButterKnife fills the annotated fields from the view by id, which requires the
         * item_video layout to contain all five ids.
         */
        VideoItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void unbindViewHolder(VideoItemViewHolder holder) {
        // Clears the Glide request and the image and texts so that a recycled holder keeps no
        // content from this item; the progress bar is left as it is because the next bind sets it.
        super.unbindView(holder);

        Glide.clear(holder.videoFrame);
        holder.videoFrame.setImageDrawable(null);
        holder.videoDuration.setText(null);
        holder.videoSize.setText(null);
        holder.videoTime.setText(null);
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        unbindViewHolder((VideoItemViewHolder) holder);
    }

    public VideoItemViewHolder createViewHolder(View v) {
        return new VideoItemViewHolder(v);
    }

    Video getVideo() {
        return video;
    }

    /**
     * Changes the file on the shared Video object that getVideo returns; the stored size and time
     * texts keep the values computed from the earlier file.
     */
    void setFile(File file) {
        video.setFile(file);
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }
}

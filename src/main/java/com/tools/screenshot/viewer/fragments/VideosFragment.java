/*
 * The rows come from VideosFragmentPresenter, which loads in the background and calls showVideos
 * on the main thread. Share, rename and delete start in onVideoMenuItemClicked. Rename and delete
 * first mark the row busy, and their result returns through onVideoChanged. setSelected finds a
 * row by the exact Video instance, so a reload during a task makes the result refresh the whole
 * list instead of changing one row. The chosen comparator is kept, so later loads come back in the
 * same order.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnCreateViewHolderListenerImpl;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.SortMenuPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The videos of the screenshot output directory: pull to refresh, sort from the options menu, and a
 * popup on each row to share, rename or delete that video. A row shows a progress bar while its
 * video is being renamed or deleted.
 */
public class VideosFragment extends Fragment {
    /**
     * Holds the rows; reads and writes happen only on the main thread, because every result is
     * handed over on the UI executor.
     */
    private final FastItemAdapter<IItem> adapter = new FastItemAdapter<>();
    /**
     * One listener for all rows, which turns a row click into onViewClicked.
     */
    private final VideosClickListener rowClickListener = new VideosClickListener(this);
    private VideosFragmentPresenter presenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Null until a sort is chosen; after that it also orders every reload.
     */
    @Nullable
    private Comparator<IItem> comparator;
    private SortMenuPresenter<IItem> sortMenuPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortMenuPresenter = new SortMenuPresenter<>(AnalyticsFactory.create(getContext()));
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        // The presenter is made again with every new view, so it always points at this fragment
        // and its context.
        presenter = new VideosFragmentPresenter(this, getContext());
        sortMenuPresenter.setProvider(presenter);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new VideosRefreshListener(this));
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.withOnCreateViewHolderListener(new OnCreateViewHolderListenerImpl<IItem>() {
            @Override
            public RecyclerView.ViewHolder onPostCreateViewHolder(FastAdapter<IItem> fastAdapter,
                                                                  RecyclerView.ViewHolder holder) {
                // One listener serves every row, in place of the adapter's own row click.
                holder.itemView.setOnClickListener(rowClickListener);
                return super.onPostCreateViewHolder(fastAdapter, holder);
            }
        });
        recyclerView.setAdapter(adapter);
        // Loads as soon as the view exists; there is no permission gate here.
        refreshVideos();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sort, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Comparator<IItem> chosen = sortMenuPresenter.getComparator(item);
        if (chosen == null) {
            return super.onOptionsItemSelected(item);
        }
        comparator = chosen;
        // The current rows are copied before show sorts them in place and sets them again.
        show(new ArrayList<>(adapter.getAdapterItems()));
        return true;
    }

    @Override
    public void onDestroy() {
        sortMenuPresenter.destroy();
        super.onDestroy();
    }

    void refreshVideos() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadVideos();
    }

    void showVideos(List<Video> videos) {
        List<IItem> items = new ArrayList<>();
        for (Video video : videos) {
            items.add(new VideoItem(getContext(), video));
        }
        show(items);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows the items in the chosen sort order, or as given before a sort is chosen.
     */
    private void show(List<IItem> items) {
        if (comparator != null) {
            Collections.sort(items, comparator);
        }
        adapter.set(items);
    }

    void onViewClicked(View row) {
        PopupMenu popup = new PopupMenu(row.getContext(), row);
        popup.inflate(R.menu.menu_video_item);
        popup.setOnMenuItemClickListener(new VideoMenuItemClickListener(this,
                adapter.getAdapterItem(recyclerView.getChildAdapterPosition(row))));
        popup.show();
    }

    boolean onVideoMenuItemClicked(IItem item, MenuItem menuItem) {
        final Video video = ((VideoItem) item).getVideo();
        switch (menuItem.getItemId()) {
            case R.id.video_share:
                startActivity(presenter.share(video));
                return true;
            case R.id.video_rename:
                final EditText name = new EditText(getContext());
                name.setId(android.R.id.edit);
                // The field starts with the current file name, extension included, so the user
                // edits the full name.
                name.setText(video.getFile().getName());
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.video_rename)
                        .setView(name)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The new file stays in the same directory with the name exactly
                                // as typed; the duration is carried over to the new Video.
                                File file = new File(video.getFile().getParent(), name.getText().toString());
                                onVideoPairClicked(video, new Video(file, video.getDuration()), name);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return true;
            case R.id.video_delete:
                // The row shows its busy state until onVideoChanged clears it.
                setSelected(video, true);
                presenter.delete(video);
                return true;
            default:
                return false;
        }
    }

    /**
     * Renames the video's file to the destination's: from the rename dialog and from the undo of a
     * rename.
     */
    void onVideoPairClicked(Video video, Video destination, View view) {
        setSelected(video, true);
        presenter.rename(video, destination);
    }

    /**
     * A delete (no destination) or a rename of the video ended, done or failed.
     */
    void onVideoChanged(Video video, @Nullable Video destination, boolean done) {
        // The busy mark is cleared in every case, done or failed.
        int position = setSelected(video, false);
        if (!done) {
            Snackbar.make(recyclerView, R.string.video_action_failed, Snackbar.LENGTH_LONG).show();
        } else if (position < 0) {
            // the list was reloaded while the task ran
            refreshVideos();
        } else if (destination == null) {
            adapter.remove(position);
        } else {
            Video previous = new Video(video.getFile(), video.getDuration());
            ((VideoItem) adapter.getAdapterItem(position)).setFile(destination.getFile());
            Snackbar.make(recyclerView, R.string.video_renamed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.video_undo, new VideoPairClickListener(this, video, previous))
                    .show();
        }
    }

    /**
     * Marks the row of the video as busy or not; its position, or -1 when it is not listed.
     */
    private int setSelected(Video video, boolean selected) {
        for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
            VideoItem item = (VideoItem) adapter.getAdapterItem(i);
            // Matches by instance, not by file, so a reloaded list with new Video objects gives
            // -1.
            if (item.getVideo() == video) {
                item.setSelected(selected);
                // Only the matched row is redrawn, and the scan stops at the first match.
                adapter.notifyAdapterItemChanged(i);
                return i;
            }
        }
        return -1;
    }
}

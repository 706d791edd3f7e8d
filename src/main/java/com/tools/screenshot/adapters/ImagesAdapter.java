/*
 * Turns a FastAdapter list into a long-press multi-selection that drives a support action mode:
 * selection changes open, refresh or close the mode, and callers read the chosen images or end the
 * selection through this class. Its only state is actionMode, which is non-null from the moment
 * the mode starts until finishActionMode runs.
 */
package com.tools.screenshot.adapters;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.domainmodel.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-selection of the images of a list: a long click selects, and an action mode is shown while
 * anything is selected.
 */
public class ImagesAdapter implements ISelectionListener<IItem> {
    private final AppCompatActivity activity;
    private final FastItemAdapter<IItem> adapter;
    private final ActionMode.Callback callback;
    @Nullable
    private ActionMode actionMode;

    public ImagesAdapter(AppCompatActivity activity, FastItemAdapter<IItem> adapter, ActionMode.Callback callback) {
        this.activity = activity;
        this.adapter = adapter;
        this.callback = callback;
        adapter.withSelectable(true).withMultiSelect(true).withSelectOnLongClick(true).withSelectionListener(this);
    }

    @Override
    public void onSelectionChanged(IItem item, boolean selected) {
        // There are three cases: the first selection starts the mode, the last deselection ends
        // it, and any other change invalidates the mode so the callback can refresh its menu.
        boolean any = !adapter.getSelectedItems().isEmpty();
        if (any && actionMode == null) {
            actionMode = activity.startSupportActionMode(callback);
        } else if (!any) {
            finishActionMode();
        } else {
            actionMode.invalidate();
        }
    }

    public boolean isSelecting() {
        return actionMode != null;
    }

    /**
     * The selected images in the order the list shows them.
     */
    public List<Image> getSelectedImages() {
        List<Image> images = new ArrayList<>();
        for (IItem item : adapter.getAdapterItems()) {
            if (item.isSelected()) {
                // Every selected item is assumed to be an ImageItem; any other selected type makes
                // this cast throw.
                images.add(((ImageItem) item).getImage());
            }
        }
        return images;
    }

    public void finishActionMode() {
        if (actionMode != null) {
            // The field is cleared before deselect and finish, so if either of them calls back
            // into this class, the nested call finds no mode and does nothing.
            ActionMode mode = actionMode;
            actionMode = null;
            adapter.deselect();
            mode.finish();
        }
    }
}

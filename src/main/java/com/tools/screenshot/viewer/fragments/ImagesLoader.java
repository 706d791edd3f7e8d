/*
 * Builds the item list for an ImageSource on a background thread: load() gives the raw entries and
 * createItem turns each one into a list item, in the same order.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the list items of an image source off the main thread.
 */
public class ImagesLoader<T> extends AsyncTaskLoader<List<IItem>> {
    private final ImageSource<T> source;

    public ImagesLoader(Context context, ImageSource<T> source) {
        super(context);
        this.source = source;
    }

    @Override
    protected void onStartLoading() {
        // Nothing is kept between loads, so every start of the loader runs a full new load.
        forceLoad();
    }

    @Override
    public List<IItem> loadInBackground() {
        List<IItem> items = new ArrayList<>();
        // Both source calls run off the main thread, so neither may touch views.
        for (T image : source.load()) {
            items.add(source.createItem(image));
        }
        return items;
    }

    /**
     * The data side of a load: where the entries come from and how each is shown.
     */
    public interface ImageSource<T> {
        List<T> load();

        IItem createItem(T image);
    }
}

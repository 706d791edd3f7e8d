package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.Menu;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.viewer.views.EmptyListView;

import java.lang.ref.WeakReference;

/**
 * What MergeItemsActivity hands to its presenter; the view is held weakly.
 */
abstract class ViewPresenter {
    final WeakReference<MergeItemsView> viewRef;
    final Analytics analytics;

    ViewPresenter(MergeItemsView view, Analytics analytics) {
        this.viewRef = new WeakReference<>(view);
        this.analytics = analytics;
    }

    abstract void init(AppComponent component);

    abstract void restore(MergeItemsActivity activity, @Nullable Bundle savedInstanceState, FastItemAdapter<MergeableItem> adapter, EmptyListView emptyListView);

    abstract void saveInstanceState(@Nullable Bundle outState, FastItemAdapter<MergeableItem> adapter);

    abstract void setupMenu(MergeItemsActivity activity, Menu menu, FastItemAdapter<MergeableItem> adapter);

    abstract void addNewItem(Activity activity, CoordinatorLayout coordinatorLayout);

    abstract void loadItem(MergeItemsActivity activity, Uri uri);

    abstract boolean onClick(Activity activity, MergeableItem item);

    abstract void mergeImages(Activity activity, FastItemAdapter<MergeableItem> itemAdapter, boolean horizontally);

    abstract boolean handleActivityResult(MergeItemsActivity activity, int requestCode, int resultCode, @Nullable Intent data);
}

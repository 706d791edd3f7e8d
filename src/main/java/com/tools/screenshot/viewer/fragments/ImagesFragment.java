/*
 * Shows a three-column grid of image items taken from a folder or from the favourites, with a
 * selection mode and a sort menu. Work goes to ImagesFragmentPresenter, which onCreate builds and
 * injects and which reports back through ImagesFragmentView. Loading runs through the
 * LoaderManager, and onCreateLoader picks the loader from the arguments. Storage permission gates
 * every load: ImagesPermissionHelper answers through onStoragePermissionGranted or
 * onStoragePermissionDenied, and only a grant lets refreshImages start the loader. One item
 * adapter feeds the RecyclerView, the empty view and the selection helper.
 */
package com.tools.screenshot.viewer.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.monetization.BillingConfig;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.GoogleAdUtils;
import com.tools.screenshot.viewer.views.EmptyListView;
import com.tools.screenshot.views.ImagesFragmentView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The images of a folder, or the favourites.
 */
public class ImagesFragment extends Fragment implements ImagesFragmentView,
        LoaderManager.LoaderCallbacks<List<IItem>>, ActionMode.Callback, OnClickListener<IItem> {
    /**
     * Argument keys; when the favourites flag is set, the folder argument is never read.
     */
    private static final String ARG_FOLDER = "folder";
    private static final String ARG_FAVORITES = "favorites";

    @Inject
    ScreenshotSettings screenshotSettings;
    @Inject
    IntentFactory intentFactory;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    ImagesFragmentPresenter presenter;
    /**
     * The one item list shared by the grid, the empty view and ImagesAdapter. It is created with
     * the fragment, so it lives as long as the fragment and not just its view.
     */
    private final StableIdFastItemAdapter adapter = new StableIdFastItemAdapter();
    private ImagesAdapter imagesAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyListView emptyListView;
    private TextView permissionView;
    private AdView adView;
    /**
     * Stays false until the helper reports a grant, so refreshImages starts no load before storage
     * may be read.
     */
    private boolean permissionGranted;

    /**
     * The images of the folder, or of the screenshot output directory when it is null.
     */
    public static ImagesFragment newFolderInstance(@Nullable String folder) {
        Bundle args = new Bundle();
        // A null folder is stored as is and read back as null, which onCreateLoader turns into the
        // output directory.
        args.putString(ARG_FOLDER, folder);
        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ImagesFragment newFavoritesInstance() {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FAVORITES, true);
        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = AppComponentFactory.create(getActivity());
        component.inject(this);
        // The presenter is built first and injected next, and init runs only once its injected
        // fields are set.
        presenter = new ImagesFragmentPresenter(this, AnalyticsFactory.create(getActivity()));
        component.inject(presenter);
        presenter.init(getActivity());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh goes through refreshImages, which also stops the spinner when no load
        // may run.
        swipeRefreshLayout.setOnRefreshListener(new ImagesRefreshListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        adapter.withOnClickListener(this);
        // ImagesAdapter wraps the same item adapter, so its selection state refers to the rows
        // shown in the grid.
        imagesAdapter = new ImagesAdapter((AppCompatActivity) getActivity(), adapter, this);
        emptyListView = view.findViewById(R.id.empty_view);
        // setAdapter runs update at once, so the message shows before the first load ends.
        emptyListView.setAdapter(adapter);
        permissionView = view.findViewById(R.id.permission_view);
        adView = view.findViewById(R.id.ad_view);
        // The observer is tied to this fragment's lifecycle and hides or loads the banner on every
        // billing change.
        ViewModelProviders.of(this, viewModelFactory).get(BillingViewModel.class)
                .getBillingConfig().observe(this, new ImagesBillingObserver(this));
        // Runs last because the permission callbacks use permissionView and swipeRefreshLayout,
        // which must already be set.
        ImagesPermissionHelper.checkStoragePermission(this);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ImagesPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    void onStoragePermissionGranted() {
        permissionGranted = true;
        permissionView.setVisibility(View.GONE);
        refreshImages();
    }

    void onStoragePermissionDenied() {
        permissionView.setVisibility(View.VISIBLE);
    }

    void refreshImages() {
        if (permissionGranted) {
            // restartLoader drops any earlier load under id 0 and starts a new one, so a refresh
            // always reads the source again.
            getLoaderManager().restartLoader(0, null, this);
        } else {
            // Without permission, the spinner that the swipe turned on must be stopped by hand.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    void onBillingConfigChanged(BillingConfig billingConfig) {
        if (billingConfig.isPremiumUser()) {
            adView.setVisibility(View.GONE);
        } else {
            // A new ad request is made every time the config reports a non-premium user.
            adView.loadAd(GoogleAdUtils.createAdRequestBuilder().build());
            adView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isFavorites() {
        // Without arguments the fragment falls back to folder mode.
        return getArguments() != null && getArguments().getBoolean(ARG_FAVORITES);
    }

    @NonNull
    @Override
    public Loader<List<IItem>> onCreateLoader(int id, @Nullable Bundle args) {
        if (isFavorites()) {
            return presenter.createFavoritesLoader(this);
        }
        String folder = getArguments() != null ? getArguments().getString(ARG_FOLDER) : null;
        // For example, the folder "/sdcard/Pictures" loads that folder, while a missing or null
        // folder loads screenshotSettings.outputDirectory().
        return presenter.createFolderLoader(this, folder != null ? new File(folder) : screenshotSettings.outputDirectory());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<IItem>> loader, List<IItem> items) {
        swipeRefreshLayout.setRefreshing(false);
        // Selection ends before the items are replaced, so no selected position points into the
        // old list.
        presenter.closeActionMode(imagesAdapter);
        adapter.set(items);
        emptyListView.update();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<IItem>> loader) {
    }

    @Override
    public boolean onClick(View v, IAdapter<IItem> itemAdapter, IItem item, int position) {
        // While selecting, the click is not consumed and selection handling gets it; otherwise the
        // image opens.
        if (imagesAdapter.isSelecting()) {
            return false;
        }
        openImage(((ImageItem) item).getImage());
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.images, menu);
        inflater.inflate(R.menu.sort, menu);
        // The pick item shows only when the presenter finds an intent that can handle it.
        menu.findItem(R.id.pick_image).setVisible(presenter.hasPickImageIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.pick_image) {
            presenter.pickImage(this);
            return true;
        }
        // Only sort menu items return a comparator; for any other item the call falls through to
        // super.
        java.util.Comparator<IItem> comparator = presenter.sortMenuPresenter.getComparator(item);
        if (comparator == null) {
            return super.onOptionsItemSelected(item);
        }
        // The current items are copied, sorted and set again; a sort order lasts only until the
        // next load.
        List<IItem> items = new ArrayList<>(adapter.getAdapterItems());
        Collections.sort(items, comparator);
        adapter.set(items);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The presenter handles its own requests, and only a result it does not handle goes to
        // super.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.images_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        int count = imagesAdapter.getSelectedImages().size();
        // For example, with two images selected in the favourites, merge and remove show, while
        // add and view folder stay hidden because view folder needs exactly one image.
        menu.findItem(R.id.merge_images).setVisible(count > 1);
        menu.findItem(R.id.add_favorites).setVisible(!isFavorites());
        menu.findItem(R.id.remove_favorites).setVisible(isFavorites());
        menu.findItem(R.id.view_folder).setVisible(isFavorites() && count == 1);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        List<Image> images = imagesAdapter.getSelectedImages();
        switch (item.getItemId()) {
            case R.id.delete:
                presenter.deleteImages(images);
                break;
            case R.id.add_favorites:
                presenter.addToFavorites(images);
                break;
            case R.id.remove_favorites:
                presenter.removeFromFavorites(images);
                // In the favourites the rows are taken out here at once, without waiting for a
                // reload.
                remove(images);
                break;
            case R.id.merge_images:
                presenter.mergeImages(this, images);
                break;
            case R.id.view_folder:
                presenter.viewFolder(images.get(0), this, 3);
                break;
            default:
                return false;
        }
        // Every handled action ends selection mode; an unknown item returns false above and leaves
        // it open.
        presenter.closeActionMode(imagesAdapter);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clears the selection helper's state whether the mode was closed by the user or by
        // closeActionMode.
        imagesAdapter.finishActionMode();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openImage(Image image) {
        startActivity(intentFactory.editImage(image));
    }

    @Override
    public void addNewItem(IItem item) {
        adapter.add(item);
        emptyListView.update();
    }

    @Override
    public void remove(Collection<Image> images) {
        List<IItem> items = new ArrayList<>(adapter.getAdapterItems());
        // Walks backwards so that removing row i leaves the indices of the rows not yet checked
        // unchanged.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (images.contains(((ImageItem) items.get(i)).getImage())) {
                adapter.remove(i);
            }
        }
        // Rows are removed one at a time and the empty view is updated once after the loop.
        emptyListView.update();
    }
}

/*
 * Runs the image editor. It reads the image from the launching intent, shows the selected tool
 * fragment, and hands loading, saving and deletion to EditViewModel and DeleteMediaViewModel. Tool
 * fragments push their bitmap in through setBitmap. Each save first pulls the current fragment's
 * bitmap, then the view model writes it in the background. The dirty value returns through
 * onSaveStateChanged, which redraws the menu and then runs any queued follow-up: finishing after
 * the unsaved-changes dialog, or sharing after a save.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import app.doodle.common.fragment.FragmentTransactionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ToastUtils;
import com.tools.screenshot.viewmodel.DeleteMediaViewModel;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Editor screen. The save icon, the back-press confirmation and the share flow all follow the
 * `dirty` flag.
 */
public class EditActivity extends BackNavigableActivity {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ExtrasGetter extrasGetter;
    @Inject
    IntentFactory intentFactory;
    @Inject
    DomainModel domainModel;

    private EditViewModel editViewModel;
    /**
     * Mirrors the last dirty value received from the view model; the menu, back handling and
     * isDirty all read it.
     */
    private boolean dirty;
    /**
     * Set when share needs a save first, and consumed by the next onSaveStateChanged call so that
     * sharing uses the saved image.
     */
    private boolean pendingShare;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    private BillingObserver billingObserver;
    private EditNavigationListener editNavigator;
    private MenuItem saveMenuItem;
    /**
     * Set only by onSaveAndExit; once true, the next onSaveStateChanged finishes the screen
     * instead of sharing.
     */
    private boolean finishAfterSave;
    private DeleteMediaViewModel deleteMediaViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the extras getter used on the next line is an injected
        // field.
        AppComponentFactory.create(this).inject(this);
        Image image = extrasGetter.getImage(getIntent());
        // Returning here skips all view, navigator and observer setup below, which is why
        // onDestroy checks billingObserver.
        if (image == null) {
            ToastUtils.showShortToast(this, R.string.failed_to_load_image);
            Timber.e(new RuntimeException("Edit called with no image"));
            finish();
            return;
        }
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        Analytics analytics = AnalyticsFactory.create(this);
        editNavigator = new EditNavigationListener(this, analytics);
        new FragmentTransactionManager(getSupportFragmentManager())
                .replace(R.id.fragment, editNavigator.restoreFragment(savedInstanceState));
        bottomNavigationView.setOnNavigationItemSelectedListener(editNavigator);
        editViewModel = ViewModelProviders.of(this, viewModelFactory).get(EditViewModel.class);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        editViewModel.getReadyLiveData().observe(this, new ImageLoadObserver(this));
        editViewModel.getDirtyLiveData().observe(this, new EditActivityObserver(this));
        // Screen size bounds the decode. On a recreated activity the view model keeps its first
        // image and bitmap instead of decoding again.
        editViewModel.loadImage(image, displayMetrics.widthPixels, displayMetrics.heightPixels);
        billingObserver = new BillingObserver(this);
        editViewModel.getBillingConfig().observe(this, billingObserver);
        deleteMediaViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(DeleteMediaViewModel.class);
        deleteMediaViewModel.getDeleteImageLiveData().observe(this, new DeleteImageObserver(this));
    }

    /**
     * `dirty` means the save icon is shown and back asks for confirmation. Null counts as false.
     */
    final void onSaveStateChanged(Boolean dirtyState) {
        dirty = dirtyState != null && dirtyState;
        // Makes onCreateOptionsMenu run again so the save icon's visibility follows the new value.
        supportInvalidateOptionsMenu();
        if (finishAfterSave) {
            finish();
        } else if (pendingShare) {
            pendingShare = false;
            share();
        }
        // The toast and the progress-bar hide run for every false value, after the follow-up above
        // has been started.
        if (!dirty) {
            ToastUtils.showShortToast(this, R.string.saved_successfully);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                try {
                    onBackPressed();
                } catch (Throwable t) {
                    Timber.e(t);
                }
                return true;
            case R.id.delete:
                // Deletes the image the view model holds now, which after a save is the saved copy
                // rather than the one first opened.
                deleteMediaViewModel.delete(editViewModel.getImage());
                return true;
            case R.id.save:
                return true;
            case R.id.new_copy:
                // A new copy leaves the original file in place; the progress bar stays visible
                // until the save posts dirty=false.
                saveInBackground(false);
                progressBar.setVisibility(View.VISIBLE);
                return true;
            case R.id.replace:
                // Replace saves first, then the view model deletes the previously held image.
                saveInBackground(true);
                progressBar.setVisibility(View.VISIBLE);
                return true;
            case R.id.share:
                pendingShare = false;
                // A visible save icon means unsaved edits, so the edit is saved as a new copy and
                // shared once the save lands; otherwise the current image is shared at once.
                // Setting pendingShare after the save starts still works because the save result
                // is posted to the main thread, which handles it only after this handler returns.
                if (saveMenuItem.isVisible()) {
                    saveInBackground(false);
                    pendingShare = true;
                } else {
                    share();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The selected tool is stored before the superclass writes the rest of the state.
        editNavigator.saveSelectedItem(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        billingObserver.pauseAds();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        billingObserver.resumeAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_edit, menu);
        saveMenuItem = menu.findItem(R.id.save);
        // The save icon is tinted white on every inflation, including those caused by
        // supportInvalidateOptionsMenu.
        saveMenuItem.setIcon(DrawableUtils.getColoredDrawable(this, R.drawable.nnf_ic_save_black_24dp,
                Color.WHITE));
        // Stays hidden until an edit marks the image dirty.
        saveMenuItem.setVisible(dirty);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, back opens the save-or-discard dialog instead of leaving.
        if (dirty) {
            showUnsavedChangesDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // onCreate may finish early without creating the observer
        if (billingObserver != null) {
            billingObserver.destroyAds();
        }
        super.onDestroy();
    }

    boolean isDirty() {
        return dirty;
    }

    void setBitmap(Bitmap bitmap) {
        editViewModel.setBitmap(bitmap);
    }

    /**
     * Saves what the current tool shows: its bitmap goes to the view model first.
     */
    private void saveInBackground(boolean replace) {
        // The fragment in R.id.fragment must extend BaseEditFragment or this cast throws. If its
        // getBitmap returns null, setBitmap ignores it and the view model saves the bitmap it
        // already holds.
        BaseEditFragment fragment = (BaseEditFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        setBitmap(fragment.getBitmap());
        editViewModel.saveInBackground(replace);
    }

    private void share() {
        // Shares the image the view model currently holds, passing the premium flag along for the
        // intent.
        startActivity(intentFactory.share(editViewModel.getImage(), editViewModel.isPremiumUser()));
    }

    private void showUnsavedChangesDialog() {
        new AlertDialog.Builder(this)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.unsaved_changes_message)
                .setPositiveButton(R.string.save_changes, new EditActivityConfirmClickListener(this))
                .setNegativeButton(R.string.discard_changes,
                        new EditActivityCancelClickListener(this))
                .create()
                .show();
    }

    final void onSaveAndExit(DialogInterface dialogInterface, int i) {
        // The flag is set before the save starts so that its dirty=false result finishes the
        // screen; the edit is kept as a new copy and the original is left alone.
        finishAfterSave = true;
        saveInBackground(false);
    }

    final void onDiscardAndExit(DialogInterface dialogInterface, int i) {
        // Leaves without saving; edits held only in the view model are dropped when it is cleared.
        finish();
    }
}

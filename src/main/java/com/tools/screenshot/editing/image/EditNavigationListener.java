/*
 * Switches the edit screen's fragment container between the crop, draw and stickers fragments when
 * a bottom navigation item is chosen, and reports the new screen to analytics. The last chosen
 * item id lives in selectedItemId. It is read to pick the slide direction before being
 * overwritten, written to a Bundle by saveSelectedItem, and read back by restoreFragment to
 * rebuild the right fragment after recreation. Before a real switch, if the activity reports
 * unsaved changes, the outgoing fragment's bitmap is passed to the activity's setBitmap.
 */
package com.tools.screenshot.editing.image;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.view.MenuItem;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;

import timber.log.Timber;

class EditNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private final EditActivity activity;
    private final Analytics analytics;
    /**
     * 0 means nothing chosen yet; restoreFragment maps 0, like any unknown id, to the crop
     * fragment.
     */
    private int selectedItemId = 0;

    EditNavigationListener(EditActivity activity, Analytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final boolean result;
        final int itemId = item.getItemId();
        // Must run before selectedItemId is overwritten on the next line, because the draw case
        // depends on the previously selected item.
        final Pair<Integer, Integer> animations = getTransitionAnimations(itemId);
        // Recorded even for an id matching none of the three items, in which case false is
        // returned and the navigation view does not mark it selected.
        this.selectedItemId = itemId;

        if (itemId == R.id.crop) {
            replaceFragment(CropFragment.class, new CropFragment(), animations);
            this.analytics.setCurrentScreen(activity, "crop");
            result = true;
        } else if (itemId == R.id.draw) {
            replaceFragment(DrawOverEditImageFragment.class, new DrawOverEditImageFragment(), animations);
            this.analytics.setCurrentScreen(activity, "draw");
            result = true;
        } else if (itemId == R.id.stickers) {
            replaceFragment(StickersFragment.class, new StickersFragment(), animations);
            this.analytics.setCurrentScreen(activity, "stickers");
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    void saveSelectedItem(@NonNull Bundle state) {
        state.putInt("selected.item", selectedItemId);
    }

    Fragment restoreFragment(@Nullable Bundle state) {
        final Fragment fragment;
        // A null state on first launch, or a missing key, gives 0, which falls through to
        // CropFragment.
        selectedItemId = state != null
                ? state.getInt("selected.item", 0)
                : 0;

        if (selectedItemId == R.id.draw) {
            fragment = new DrawOverEditImageFragment();
        } else if (selectedItemId == R.id.stickers) {
            fragment = new StickersFragment();
        } else {
            fragment = new CropFragment();
        }
        return fragment;
    }

    private <T extends Fragment> void replaceFragment(Class<T> cls, T fragment, Pair<Integer, Integer> animations) {
        final FragmentManager manager = this.activity.getSupportFragmentManager();
        final BaseEditFragment currentFragment = (BaseEditFragment) manager.findFragmentById(R.id.fragment);
        final Class currentClass = currentFragment.getClass();
        // Exact class comparison, so reselecting the tab already shown leaves the container
        // untouched.
        final boolean areDifferent = !currentClass.equals(cls);

        if (areDifferent) {
            if (this.activity.isDirty()) {
                activity.setBitmap(currentFragment.getBitmap());
            }

            final FragmentTransaction transaction = manager.beginTransaction()
                    .setCustomAnimations(animations.first, animations.second)
                    .replace(R.id.fragment, fragment);


            // commit can throw, for example once the activity's state has been saved; the error is
            // logged and the switch does not happen.
            try {
                transaction.commit();
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Example: stickers to draw falls to the last branch and slides backward, while crop to draw
     * slides forward.
     */
    private Pair<Integer, Integer> getTransitionAnimations(long itemId) {
        final boolean shouldGoBack;

        if (itemId ==  R.id.crop) {
            // crop is always entered with a backward movement.
            shouldGoBack = true;
        } else if (itemId == R.id.stickers) {
            // stickers is always entered with a forward movement.
            shouldGoBack = false;
        } else if (itemId == R.id.draw && selectedItemId != R.id.stickers) {
            // draw is a forward movement unless coming from stickers.
            shouldGoBack = false;
        } else {
            // in any other situation, treat it as backward
            shouldGoBack = true;
        }

        return shouldGoBack
                ? getBackwardAnimations()
                : getForwardAnimations();
    }

    /**
     * The new screen slides in from the right and the old one slides out to the left.
     */
    private Pair<Integer, Integer> getForwardAnimations() {
        return new Pair<>(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Uses the platform's built-in pair, which mirrors the forward slide.
     */
    private Pair<Integer, Integer> getBackwardAnimations() {
        return new Pair<>(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

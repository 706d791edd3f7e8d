/*
 * Wraps a support FragmentManager so that a container's fragment can be swapped with one call.
 */
package app.doodle.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Runs fragment transactions on the given manager.
 */
public class FragmentTransactionManager {
    private final FragmentManager fragmentManager;

    public FragmentTransactionManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Puts the fragment into the container in place of whatever it holds.
     */
    public void replace(int containerId, Fragment fragment) {
        // commit() runs the transaction later on the main thread, not before returning, and throws
        // if the host's state has already been saved.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }
}

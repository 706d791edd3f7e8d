/*
 * Tells whether a platform fragment can reach its activity: added, and with getActivity() not
 * null.
 */
package ab.utils;

import android.app.Fragment;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * True while the fragment is added to an activity.
     */
    public static boolean isAttached(Fragment fragment) {
        return fragment.isAdded() && fragment.getActivity() != null;
    }
}

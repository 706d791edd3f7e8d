/*
 * Builds explicit intents that open app screens from a fragment; the merge screen receives the
 * image array under a single extra key.
 */
package com.tools.screenshot.navigation;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.video.MergeItemsActivity;

import javax.inject.Inject;

public class Navigator {

    @Inject
    public Navigator() {
    }

    /**
     * Opens the merge screen with the images; its result comes back to the fragment.
     */
    public void mergeImages(Fragment fragment, Image[] images, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MergeItemsActivity.class)
                .putExtra(ExtrasGetter.EXTRA_MERGEABLE_IMAGES, images);
        // Starting through the fragment makes the result arrive in that fragment's
        // onActivityResult with this request code.
        fragment.startActivityForResult(intent, requestCode);
    }
}

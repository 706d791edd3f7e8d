/*
 * Robolectric tests for the images list on the main screen. setUp points the output-directory
 * setting at a temporary folder holding two PNGs: b.png, larger and older, and a.png, smaller and
 * newer. start launches MainActivity, finds the ImagesFragment in its container, and waits for the
 * list to fill. Tests then drive the fragment's action items, sort menu, activity results and
 * permission results, and read names back from the StableIdFastItemAdapter. The @After hook
 * restores the billing answers so one test's premium answer does not carry into the next.
 */
package com.tools.screenshot.viewer.fragments;

import static com.tools.screenshot.CoreJobsTest.await;
import static com.tools.screenshot.CoreJobsTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.image.EditActivity;
import com.tools.screenshot.editing.video.MergeItemsActivity;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import billing.BillingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private ImagesFragment fragment;
    private File big;
    private File small;

    @Before
    public void setUp() throws Exception {
        // The setting is written before any activity starts, so the fragment lists this folder.
        OutputDirectorySetting.set(PreferenceManager.getDefaultSharedPreferences(app), folder.getRoot());
        big = png(folder.newFile("b.png"), Color.RED);
        // Appending 500 zero bytes after the PNG makes b.png the larger file, which gives size
        // sorting a known order.
        try (FileOutputStream out = new FileOutputStream(big, true)) {
            out.write(new byte[500]);
        }
        // Modification times of 1000000 and 2000000 make b.png older than a.png; c.png, added
        // later with 3000000, is the newest.
        big.setLastModified(1000000);
        small = png(folder.newFile("a.png"), Color.BLUE);
        small.setLastModified(2000000);
    }

    @After
    public void resetStore() {
        // Puts back the answers the other tests expect: OK with false, which the ads test shows
        // leaves ads visible.
        BillingStore.setAnswers(BillingStore.OK, false);
    }

    private void start(Intent intent, boolean granted) throws Exception {
        // Permissions are granted before the activity is built, so the first load can read the
        // folder. Without them nothing loads, so the wait is skipped.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        fragment = (ImagesFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        if (granted) {
            await(() -> !adapter().getAdapterItems().isEmpty());
        }
    }

    private void start() throws Exception {
        start(new Intent(app, MainActivity.class), true);
    }

    private StableIdFastItemAdapter adapter() {
        // The cast assumes the recycler view is backed by a StableIdFastItemAdapter.
        return (StableIdFastItemAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (IItem item : adapter().getAdapterItems()) {
            // Assumes every listed item is an ImageItem.
            names.add(((ImageItem) item).getImage().getName());
        }
        return names;
    }

    private void select(int... positions) {
        for (int position : positions) {
            adapter().select(position, true);
        }
    }

    private void act(int itemId) {
        // Passes a fake menu item straight to the fragment's action-mode callback with a null
        // mode. Idling the looper afterwards lets posted list updates finish before the
        // assertions.
        fragment.onActionItemClicked(null, new RoboMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startListsTheScreenshotsFolderAndSavesTheWindow() throws Exception {
        start();
        // The load order is not asserted here, so names are sorted before they are compared.
        assertEquals(Arrays.asList("a.png", "b.png"), sortedNames());
        View window = activity.getWindow().getDecorView();
        // Lays out the decor view at its current size, runs one second of looper time, draws it
        // into a bitmap and writes target/main-window.png. The target directory must already
        // exist, or the stream fails to open.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-window.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private List<String> sortedNames() {
        List<String> names = names();
        Collections.sort(names);
        return names;
    }

    @Test
    public void refreshPicksUpANewFileAndSortingReorders() throws Exception {
        start();
        png(folder.newFile("c.png"), Color.GREEN).setLastModified(3000000);
        // Refresh rescans the folder and picks up c.png, which is written after start.
        new ImagesRefreshListener(fragment).onRefresh();
        await(() -> names().size() == 3);
        // Sorting by name gives a, b, c. Sorting by size puts the padded b.png last. Sorting by
        // time gives oldest first: b (1000000), a (2000000), c (3000000).
        shadowOf(activity).clickMenuItem(R.id.sort_by_name);
        assertEquals(Arrays.asList("a.png", "b.png", "c.png"), names());
        shadowOf(activity).clickMenuItem(R.id.sort_by_size);
        assertEquals("b.png", names().get(2));
        shadowOf(activity).clickMenuItem(R.id.sort_by_time);
        assertEquals(Arrays.asList("b.png", "a.png", "c.png"), names());

        IItem item = adapter().getAdapterItem(0);
        // SORT_BY_TIME_ASC treats two nulls as equal and places null after any item. Comparing an
        // image item with a video item throws IllegalStateException with that exact message.
        assertEquals(0, ImageItem.SORT_BY_TIME_ASC.compare(null, null));
        assertEquals(1, ImageItem.SORT_BY_TIME_ASC.compare(null, item));
        assertEquals(-1, ImageItem.SORT_BY_TIME_ASC.compare(item, null));
        try {
            ImageItem.SORT_BY_TIME_ASC.compare(item, new VideoItem(app, new Video(big, 0)));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("items are of different type", expected.getMessage());
        }
    }

    @Test
    public void openingAnImageOrAPickedOneOpensTheEditor() throws Exception {
        start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080x1920 makes the recycler view create child views, so the
        // first row can be clicked. The click opens EditActivity with that row's Image.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(((ImageItem) adapter().getAdapterItem(0)).getImage(), edit.getParcelableExtra(ExtrasGetter.EXTRA_IMAGE));

        // Request code 1 with a file uri is loaded asynchronously and then opens the editor with
        // that file as the image. The presenter does not claim request code 3.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(big, shadowOf(app).getNextStartedActivity().getParcelableExtra(ExtrasGetter.EXTRA_IMAGE));
        assertFalse(fragment.presenter.onActivityResult(3, Activity.RESULT_OK, null));
    }

    @Test
    public void deleteRemovesFilesAndRows() throws Exception {
        start();
        select(0, 1);
        // Deleting both selected rows empties the list and removes both files from disk.
        act(R.id.delete);
        assertTrue(names().isEmpty());
        assertFalse(big.exists() || small.exists());
    }

    @Test
    public void favouritesAreAddedShownRemovedAndOpenTheirFolder() throws Exception {
        start();
        select(0);
        String name = names().get(0);
        act(R.id.add_favorites);
        // Favourites are saved asynchronously, so a fresh component's domain model is polled until
        // the one selected item appears.
        await(() -> AppComponentFactory.create(app).domainModel().getFavorites().size() == 1);

        // Restarting MainActivity with the favourites section intent lists only the favourited
        // name. view_folder then starts an activity with the temporary folder in EXTRA_FOLDER.
        start(AppComponentFactory.create(app).intentFactory().gotoHome(R.id.favorites, false), true);
        assertEquals(Collections.singletonList(name), names());
        select(0);
        act(R.id.view_folder);
        Intent folderIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(folder.getRoot().getAbsolutePath(), folderIntent.getStringExtra(IntentFactory.EXTRA_FOLDER));

        select(0);
        act(R.id.remove_favorites);
        // Removing a favourite drops its row at once, while the stored favourites empty only
        // later.
        assertTrue(names().isEmpty());
        await(() -> AppComponentFactory.create(app).domainModel().getFavorites().isEmpty());
    }

    @Test
    public void mergeStartsTheMergeScreenAndAddsItsResult() throws Exception {
        start();
        // Rows are selected in reverse order, yet the images passed to MergeItemsActivity follow
        // adapter order, matching names().
        select(1, 0);
        act(R.id.merge_images);
        Intent merge = shadowOf(activity).getNextStartedActivity();
        assertEquals(MergeItemsActivity.class.getName(), merge.getComponent().getClassName());
        android.os.Parcelable[] images = merge.getParcelableArrayExtra(ExtrasGetter.EXTRA_MERGEABLE_IMAGES);
        assertEquals(names(), Arrays.asList(((Image) images[0]).getName(), ((Image) images[1]).getName()));

        Image merged = new Image(png(folder.newFile("merged.png"), Color.BLACK).getAbsolutePath());
        // A cancelled merge result is ignored even though it carries an image; RESULT_OK adds
        // merged.png to the list.
        fragment.onActivityResult(2, Activity.RESULT_CANCELED, new Intent().putExtra(ExtrasGetter.EXTRA_MERGED_IMAGE, (android.os.Parcelable) merged));
        assertEquals(2, names().size());
        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra(ExtrasGetter.EXTRA_MERGED_IMAGE, (android.os.Parcelable) merged));
        assertTrue(names().contains("merged.png"));
    }

    @Test
    public void withoutPermissionNothingShowsUntilGranted() throws Exception {
        start(new Intent(app, MainActivity.class), false);
        // Without permissions the fragment asks for READ_EXTERNAL_STORAGE and lists nothing. The
        // permission answers are delivered with an empty names array, so only the grant results
        // decide the outcome.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(adapter().getAdapterItems().isEmpty());
        // If any result is denied, the permission view stays visible. Once both are granted, the
        // two images load and the view is hidden.
        fragment.onRequestPermissionsResult(2, new String[0], new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission_view).getVisibility());
        fragment.onRequestPermissionsResult(2, new String[0], new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> names().size() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.permission_view).getVisibility());
    }

    @Test
    public void adsShowOnlyForNonPremiumUsers() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
        // The ad view is visible with the default answers. After the store answers with true, a
        // newly started screen hides it.
        BillingStore.setAnswers(BillingStore.OK, true);
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }
}

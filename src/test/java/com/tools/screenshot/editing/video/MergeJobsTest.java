/*
 * Robolectric tests that run the merge screen from start to finish. Images come in through the
 * intent extra, through a share intent, or through the content picker. They are then listed in the
 * recycler view, merged vertically or horizontally into a preview screen, and saved back as the
 * screen's result. Helpers write small single-colour PNGs to a temporary folder, start the
 * activity, read file paths back from the adapter, and feed picker and preview results through the
 * activity shadow. Each test follows the same order: start, act, idle or await, then assert.
 * Asynchronous loads are polled with the shared await helper instead of being idled once.
 */
package com.tools.screenshot.editing.video;

import static com.tools.screenshot.CoreJobsTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.ExtrasGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * NATIVE graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which the
 * size and colour assertions below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergeJobsTest {
    /**
     * Each test gets a fresh directory, so names such as red.png can be reused across tests
     * without clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills a 4x3 bitmap with one colour and writes it as PNG, which is lossless, so getPixel
     * later returns exactly that colour. The small fixed size keeps merged sizes easy to predict:
     * two stacked images give 4x6, and two side by side give 8x3.
     */
    private Image png(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Image(file.getAbsolutePath());
    }

    /** Started as Navigator.mergeImages starts it. */
    private ActivityController<MergeItemsActivity> start(Image... images) {
        // setup() runs the activity through create, start and resume, so the list and the options
        // menu exist before any assertion reads them.
        Intent intent = new Intent(app, MergeItemsActivity.class).putExtra(ExtrasGetter.EXTRA_MERGEABLE_IMAGES, images);
        return Robolectric.buildActivity(MergeItemsActivity.class, intent).setup();
    }

    /**
     * The cast is unchecked because getAdapter returns a plain RecyclerView.Adapter, so it relies
     * on the list being backed by a FastItemAdapter of MergeableItem.
     */
    @SuppressWarnings("unchecked")
    private static List<String> paths(Activity activity) {
        // Paths are collected in adapter order, so tests compare the order of items as well as the
        // set of items.
        List<String> paths = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (MergeableItem item : ((FastItemAdapter<MergeableItem>) list.getAdapter()).getAdapterItems()) {
            paths.add(item.getFile().getPath());
        }
        return paths;
    }

    private static boolean mergeShown(Activity activity) {
        // Idling the main looper first lets pending menu work run, so the visibility matches the
        // current item count.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getOptionsMenu().findItem(R.id.merge_images).isVisible();
    }

    private static void awaitText(Activity activity, String text) throws Exception {
        final ArrayList<View> found = new ArrayList<>();
        // Polls until some view under the decor view shows the text; snackbars appear only after
        // an asynchronous load finishes.
        await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    private static void pick(Activity activity, Uri uri) {
        shadowOf(activity).clickMenuItem(R.id.add);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static Bitmap shown(Activity preview) {
        // Assumes the preview's image view holds a BitmapDrawable, whose bitmap is the merged
        // result.
        return ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.image_view)).getDrawable()).getBitmap();
    }

    @Test
    public void passedImagesAreListed() throws Exception {
        Image red = png("red.png", Color.RED);
        Image blue = png("blue.png", Color.BLUE);
        MergeItemsActivity activity = start(red, blue).get();
        // Images passed in the extra keep their order, and the empty view is hidden once the list
        // has items.
        assertEquals(Arrays.asList(red.getPath(), blue.getPath()), paths(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void sharedSingleImageIsListed() throws Exception {
        Image red = png("red.png", Color.RED);
        // A single-image ACTION_SEND carries a file uri in EXTRA_STREAM; the load is asynchronous,
        // so the test waits for the path to appear.
        Intent send = new Intent(Intent.ACTION_SEND).setClass(app, MergeItemsActivity.class).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(red));
        MergeItemsActivity activity = Robolectric.buildActivity(MergeItemsActivity.class, send).setup().get();
        await(() -> paths(activity).equals(Arrays.asList(red.getPath())));
    }

    @Test
    public void pickedImageIsAppendedAndUnloadableUriShowsFailure() throws Exception {
        Image red = png("red.png", Color.RED);
        Image blue = png("blue.png", Color.BLUE);
        MergeItemsActivity activity = start(red).get();
        pick(activity, Uri.fromFile(blue));
        // A picked image is appended at the end, so with one image already listed it lands at
        // index 1.
        await(() -> paths(activity).size() == 2);
        assertEquals(blue.getPath(), paths(activity).get(1));
        // The text file gets past the picker but cannot be loaded as an image, so the failure
        // message appears and the list stays at two items.
        pick(activity, Uri.fromFile(folder.newFile("notes.txt")));
        awaitText(activity, app.getString(R.string.failed_to_load_image));
        assertEquals(2, paths(activity).size());
    }

    @Test
    public void listSurvivesRecreation() throws Exception {
        Image red = png("red.png", Color.RED);
        ActivityController<MergeItemsActivity> controller = start(red);
        pick(controller.get(), Uri.fromFile(png("blue.png", Color.BLUE)));
        await(() -> paths(controller.get()).size() == 2);
        List<String> before = paths(controller.get());
        // recreate() destroys and rebuilds the activity from its saved state, and both images must
        // come back in the same order.
        assertEquals(before, paths(controller.recreate().get()));
    }

    @Test
    public void mergeMenuShowsFromTwoItems() throws Exception {
        MergeItemsActivity activity = start(png("red.png", Color.RED)).get();
        // With a single image the merge item stays hidden; adding a second image makes it visible.
        assertFalse(mergeShown(activity));
        pick(activity, Uri.fromFile(png("blue.png", Color.BLUE)));
        await(() -> paths(activity).size() == 2);
        assertTrue(mergeShown(activity));
    }

    /**
     * Peeks at the started-for-result intent instead of taking it, so the intent stays queued and
     * a test can later take it to route the preview's result back.
     */
    private MergedImagesPreviewActivity preview(MergeItemsActivity activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MergedImagesPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void mergeVerticallyStacksTopToBottom() throws Exception {
        Bitmap merged = shown(preview(start(png("red.png", Color.RED), png("blue.png", Color.BLUE)).get(), R.id.merge_vertically));
        // Vertical merge keeps the width of 4 and adds the heights, 3 + 3 = 6. Row 1 falls in the
        // red top image, and row 4 (at least 3) falls in the blue lower one.
        assertEquals(4, merged.getWidth());
        assertEquals(6, merged.getHeight());
        assertEquals(Color.RED, merged.getPixel(1, 1));
        assertEquals(Color.BLUE, merged.getPixel(1, 4));
    }

    @Test
    public void mergeHorizontallyPutsSideBySide() throws Exception {
        Bitmap merged = shown(preview(start(png("red.png", Color.RED), png("blue.png", Color.BLUE)).get(), R.id.merge_horizontally));
        // Horizontal merge adds the widths, 4 + 4 = 8, and keeps the height of 3. Column 5 (at
        // least 4) falls in the blue right-hand image.
        assertEquals(8, merged.getWidth());
        assertEquals(3, merged.getHeight());
        assertEquals(Color.RED, merged.getPixel(1, 1));
        assertEquals(Color.BLUE, merged.getPixel(5, 1));
    }

    @Test
    public void savedPreviewResultFinishesMergeScreenWithNewImage() throws Exception {
        MergeItemsActivity activity = start(png("red.png", Color.RED), png("blue.png", Color.BLUE)).get();
        MergedImagesPreviewActivity preview = preview(activity, R.id.merge_vertically);
        // Save finishes the preview. Its result code and intent are then handed to the merge
        // screen as the answer to the request that opened the preview.
        preview.findViewById(R.id.save).performClick();
        assertTrue(preview.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The merge screen then finishes with RESULT_OK and the merged image. That saved file
        // decodes to blue at (1,4), as the vertical layout predicts, and it is never added to the
        // list.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Image merged = new ExtrasGetter(null).getMergedImage(shadowOf(activity).getResultIntent());
        Bitmap saved = BitmapFactory.decodeFile(merged.getPath());
        assertEquals(Color.BLUE, saved.getPixel(1, 4));
        assertFalse(paths(activity).contains(merged.getPath()));
    }

    @Test
    public void noPickerAppShowsSnackbar() throws Exception {
        // checkActivities(true) makes the shadow resolve intents against registered activities.
        // The picker intent then has no handler, and the screen reports that no suitable app was
        // found.
        shadowOf(app).checkActivities(true);
        MergeItemsActivity activity = start(png("red.png", Color.RED)).get();
        shadowOf(activity).clickMenuItem(R.id.add);
        awaitText(activity, app.getString(R.string.no_suitable_app_found));
    }

    @Test
    public void saveInstanceStateWritesOnlyImageItems() throws Exception {
        Image red = png("red.png", Color.RED);
        // A MergeableItem that is not an ImageMergeableItem, pointing at a real file, shows that
        // saveInstanceState skips items of other kinds.
        MergeableItem other = new MergeableItem() {
            File getFile() { return red; }
            public int getType() { return 0; }
            public int getLayoutRes() { return 0; }
            public RecyclerView.ViewHolder getViewHolder(View v) { return null; }
        };
        MergeImagesActivityPresenter presenter = new MergeImagesActivityPresenter(null, AnalyticsFactory.create(app));
        FastItemAdapter<MergeableItem> adapter = new FastItemAdapter<>();
        adapter.add(other);
        Bundle out = new Bundle();
        presenter.saveInstanceState(out, adapter);
        // With only the other kind of item present, nothing is written. Once an ImageMergeableItem
        // is added, only its Image is saved under "EXTRA_IMAGES".
        assertTrue(out.isEmpty());
        adapter.add(new ImageMergeableItem(null, red));
        presenter.saveInstanceState(out, adapter);
        assertArrayEquals(new Image[]{red}, out.getParcelableArray("EXTRA_IMAGES"));
    }

    @Test
    public void handleActivityResultClaimsOnlyPickerAndPreviewCodes() throws Exception {
        MergeItemsActivity activity = start(png("red.png", Color.RED)).get();
        shadowOf(activity).clickMenuItem(R.id.add);
        // The picker's request code is read from the started intent, so the test does not depend
        // on its value.
        int pickerCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        MergeImagesActivityPresenter presenter = new MergeImagesActivityPresenter(activity, AnalyticsFactory.create(app));
        presenter.init(AppComponentFactory.create(app));
        // Cancelled results for the picker code and for 21321 are claimed, returning true, while
        // an unrelated code returns false. None of the three finishes the activity or changes its
        // single listed image.
        assertTrue(presenter.handleActivityResult(activity, pickerCode, Activity.RESULT_CANCELED, null));
        assertTrue(presenter.handleActivityResult(activity, 21321, Activity.RESULT_CANCELED, null));
        assertFalse(presenter.handleActivityResult(activity, 7, Activity.RESULT_OK, new Intent()));
        assertFalse(activity.isFinishing());
        assertEquals(1, paths(activity).size());
    }
}

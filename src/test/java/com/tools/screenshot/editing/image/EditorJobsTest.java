/*
 * Robolectric tests of the image editor. setUp points the output-directory setting at a fresh
 * folder and writes a 40x20 green PNG as the image to edit. start opens EditActivity on that image
 * through the app's intent factory and waits until the view model holds the bitmap and the first
 * tool fragment has a view. The helpers switch tools through the bottom navigation, click buttons
 * and save through menu items, idling the main looper each time so that loading, saving and
 * dialogs settle. Tests then check the output folder, the original file, dialogs, toasts and
 * settings that carry over to a new activity.
 */
package com.tools.screenshot.editing.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.android.graphics.CanvasView;
import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Saves go only here, so onlySaved can demand exactly one file.
     */
    private File out;
    private Image image;

    @Before
    public void setUp() throws Exception {
        out = folder.newFolder("out");
        // Stored before any activity starts, so every save in every test writes into out.
        OutputDirectorySetting.set(prefs, out);
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        image = new Image(folder.newFile("a.png").getPath());
        try (FileOutputStream stream = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    @After
    public void resetStore() {
        BillingStore.setAnswers(BillingStore.OK, false);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 1000 tries, each sleeping 10 ms of real time and advancing the looper by 50 ms, so
        // posted and delayed work both get to run.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    static void idle() {
        // idleFor moves the main looper clock forward 50 ms and runs every task that becomes due,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private EditActivity start() throws Exception {
        Intent intent = AppComponentFactory.create(app).intentFactory().editImage(image);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Both parts are needed: the bitmap loads asynchronously, and the first tool fragment may
        // not have a view yet.
        await(() -> vm(activity).getBitmap() != null && current(activity).getView() != null);
        return activity;
    }

    private static EditViewModel vm(EditActivity activity) {
        return ViewModelProviders.of(activity).get(EditViewModel.class);
    }

    private static BaseEditFragment current(EditActivity activity) {
        return (BaseEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static <T extends AbstractAutoScaleEditImageFragment> T tool(EditActivity activity, int item, Class<T> type)
            throws Exception {
        // Waits until the selected fragment has the requested type and its scaled view is laid out
        // at the bitmap's height, so sizes and touch positions can be read from it.
        activity.bottomNavigationView.setSelectedItemId(item);
        await(() -> type.isInstance(current(activity)) && ((T) current(activity)).getScaledView().getHeight()
                == vm(activity).getBitmap().getHeight());
        return type.cast(current(activity));
    }

    private static void click(Fragment fragment, int id) throws Exception {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private static void save(EditActivity activity, int item) throws Exception {
        shadowOf(activity).clickMenuItem(item);
        // A save is treated as finished once the progress bar is back to INVISIBLE.
        await(() -> activity.progressBar.getVisibility() == View.INVISIBLE);
    }

    private static EditText enterText(StickersFragment fragment, String text) throws Exception {
        // Opens the add dialog, types the text and confirms, then returns the field so the caller
        // can inspect it after the dialog closes.
        click(fragment, R.id.add);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText editText = dialog.findViewById(R.id.edit_text);
        editText.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return editText;
    }

    private Bitmap onlySaved() {
        // Exactly one file must exist, so a stray or missing save fails here.
        assertEquals(1, out.listFiles().length);
        return BitmapFactory.decodeFile(out.listFiles()[0].getPath());
    }

    @Test
    public void cropAndRotateAreSavedAsNewCopiesKeepingTheOriginal() throws Exception {
        EditActivity activity = start();
        click(current(activity), R.id.crop);
        save(activity, R.id.new_copy);
        // Cropping the 40x20 image gives 32x16, and the original file stays in place.
        assertEquals(32, onlySaved().getWidth());
        assertEquals(16, onlySaved().getHeight());
        assertTrue(image.exists() && out.listFiles()[0].delete());

        // The crop file was deleted, so the next save is again the only file. Rotating the
        // still-cropped 32x16 image gives 16x32, which shows that the earlier crop is kept in the
        // editor.
        click(current(activity), R.id.rotate);
        save(activity, R.id.new_copy);
        assertEquals(16, onlySaved().getWidth());
        assertEquals(32, onlySaved().getHeight());
    }

    @Test
    public void strokeAndStickerSurviveSwitchingToolsIntoTheSavedImage() throws Exception {
        EditActivity activity = start();
        CanvasView canvas = tool(activity, R.id.draw, DrawOverEditImageFragment.class).canvasView;
        float w = canvas.getWidth();
        float h = canvas.getHeight();
        // A stroke goes down at 10% of the width and moves and lifts at 40%, all at a quarter of
        // the height.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float x = action == MotionEvent.ACTION_DOWN ? w / 10 : w * 0.4f;
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, h / 4, 0));
        }
        assertTrue(activity.isDirty());
        enterText(tool(activity, R.id.stickers, StickersFragment.class), "Hi");
        save(activity, R.id.new_copy);

        Bitmap saved = onlySaved();
        // At a width of 40, width/4 is x = 10, or 25%, which falls inside that stroke, so the
        // pixel must be black.
        assertEquals(Color.BLACK, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 4));
        // Counts pixels in the middle row between 2/5 and 3/5 of the width whose green channel is
        // below 100. The background is pure green, so any such pixel comes from the sticker.
        int dark = 0;
        for (int x = saved.getWidth() * 2 / 5; x < saved.getWidth() * 3 / 5; x++) {
            dark += Color.green(saved.getPixel(x, saved.getHeight() / 2)) < 100 ? 1 : 0;
        }
        assertTrue(dark > 0);
    }

    @Test
    public void brushAndStickerSettingsAreKeptForNextTime() throws Exception {
        EditActivity activity = start();
        // The size dialog's seek bar is set to 7 and confirmed. The second activity later expects
        // a stroke width of exactly 7.
        click(tool(activity, R.id.draw, DrawOverEditImageFragment.class), R.id.size);
        android.app.AlertDialog sizeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) sizeDialog.findViewById(R.id.seekbar)).setProgress(7);
        sizeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(tool(activity, R.id.stickers, StickersFragment.class), R.id.color);
        // The colour picker is taken as the second fragment in the manager. The seek bar in its
        // second row is set to 255, and the later assert expects Color.RED.
        DialogFragment chroma = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        ViewGroup rows = (ViewGroup) ((ViewGroup) chroma.getDialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).setProgress(255);
        ((android.app.AlertDialog) chroma.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // A new activity instance must get both settings back from persisted storage rather than
        // from the first activity.
        activity = start();
        assertEquals(7f, tool(activity, R.id.draw, DrawOverEditImageFragment.class).canvasView.getPaintStrokeWidth(), 0f);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
                tool(activity, R.id.stickers, StickersFragment.class).color.getColorFilter());
    }

    @Test
    public void replaceSavesThenDeletesTheOriginal() throws Exception {
        EditActivity activity = start();
        save(activity, R.id.replace);
        // Replace writes the new file first and then deletes the original, and the view model then
        // points at the saved file.
        await(() -> !image.exists());
        assertEquals(out.listFiles()[0], vm(activity).getImage());
    }

    @Test
    public void shareWithUnsavedEditsSavesFirstThenSharesTheSavedFile() throws Exception {
        EditActivity activity = start();
        click(current(activity), R.id.crop);
        // Sharing with an unsaved crop saves first. The chooser's stream names that new file, and
        // the original is kept.
        shadowOf(activity).clickMenuItem(R.id.share);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith(out.listFiles()[0].getName()));
        assertTrue(image.exists());
    }

    @Test
    public void deleteRemovesTheFileAndClosesTheScreen() throws Exception {
        EditActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.delete);
        await(activity::isFinishing);
        assertFalse(image.exists());
    }

    @Test
    public void backWithUnsavedEditsAsksToSaveOrDiscard() throws Exception {
        // Both iterations share out and never clear it. Confirming saves one file, and discarding
        // adds none, so the count stays at 1.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            EditActivity activity = start();
            click(current(activity), R.id.crop);
            activity.onBackPressed();
            // Back with a dirty editor only shows the dialog and does not finish the activity.
            assertFalse(activity.isFinishing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            await(activity::isFinishing);
            assertEquals(1, out.listFiles().length);
        }
    }

    @Test
    public void emptyStickerTextAddsNothingAndShakesTheField() throws Exception {
        EditActivity activity = start();
        EditText field = enterText(tool(activity, R.id.stickers, StickersFragment.class), "");
        // Empty text starts one animation on the field and adds no sticker, so the editor stays
        // clean.
        assertEquals(1, shadowOf(field).getAnimations().size());
        assertFalse(activity.isDirty());
    }

    @Test
    public void adsOnlyForNonPremiumUsers() throws Exception {
        BillingStore.setAnswers(BillingStore.OK, true);
        EditActivity premium = start();
        // Waits for the view model to learn the premium answer before checking that the ad view is
        // GONE.
        await(() -> vm(premium).isPremiumUser());
        assertEquals(View.GONE, premium.findViewById(R.id.ad_view).getVisibility());
        BillingStore.setAnswers(BillingStore.OK, false);
        EditActivity other = start();
        await(() -> other.findViewById(R.id.ad_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noImageShowsToastAndCloses() {
        // Android goes from an onCreate that finishes straight to onDestroy (Robolectric's setup() would resume).
        ActivityController<EditActivity> controller =
                Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)).create();
        // Without an image extra, onCreate finishes at once.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals(app.getString(R.string.failed_to_load_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undecodableImageShowsToastAndCloses() throws Exception {
        // Overwrites the PNG with text bytes, so decoding fails and the editor shows the failure
        // toast and closes.
        try (FileOutputStream stream = new FileOutputStream(image)) {
            stream.write("not an image".getBytes());
        }
        Intent intent = AppComponentFactory.create(app).intentFactory().editImage(image);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(activity::isFinishing);
        assertEquals(app.getString(R.string.failed_to_load_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedReplaceKeepsTheOriginal() throws Exception {
        EditActivity activity = start();
        // Pointing the output directory at the image file itself makes the save throw IOException.
        // The original must survive, so it is never deleted before the save succeeds.
        prefs.edit().putString("screenshot_output_dir", image.getPath()).commit();
        try {
            vm(activity).saveBitmap(true);
            fail();
        } catch (IOException expected) {
            assertTrue(image.exists());
        }
    }

    @Test
    public void scalingFitsLandscapeToWidthAndPortraitToHeight() throws Exception {
        // Fitting into 1080x1920, a 2000x1000 image is scaled to the width (1080/2000 = 0.54),
        // giving a height of 540. A 1000x2000 image is scaled to the height (1920/2000 = 0.96),
        // giving a width of 960.
        assertEquals(540, scaled(2000, 1000).getHeight());
        assertEquals(960, scaled(1000, 2000).getWidth());
    }

    private Bitmap scaled(int width, int height) throws Exception {
        // The view model is created directly from the factory, without an activity.
        EditViewModel vm = AppComponentFactory.create(app).viewModelFactory().create(EditViewModel.class);
        vm.setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        await(() -> vm.getScaledLiveData(1080, 1920).getValue() != null);
        return vm.getBitmap();
    }

    @Test
    public void unknownStoredDrawerFallsBackToPen() throws Exception {
        // The stored drawer value 99 matches no drawer, so the canvas must use PEN.
        prefs.edit().putInt("draw_over_bitmap_drawer", 99).commit();
        EditActivity activity = start();
        assertEquals(CanvasView.Drawer.PEN, tool(activity, R.id.draw, DrawOverEditImageFragment.class).canvasView.getDrawer());
    }
}

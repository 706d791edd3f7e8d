/*
 * Robolectric tests that run the app's core jobs through the real dependency graph from
 * AppComponentFactory: notification share and delete broadcasts, video deletion through a stub
 * media provider, the rename and delete view models, the file commands and DrawableManager
 * tinting. Each test writes real files into a TemporaryFolder, triggers the job, then drains the
 * main looper, either directly or through await, so that posted work has finished before the
 * asserts run. BillingStore answers are static and so shared by every test, which is why
 * resetStore restores them after each one. png and await are public static so that other test
 * classes can reuse them.
 */
package com.tools.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.doodle.common.ui.DrawableManager;

import com.tools.screenshot.commands.MoveImageInput;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.ui.receivers.DeleteVideoActionReceiver;
import com.tools.screenshot.ui.receivers.NotificationActionReceiver;
import com.tools.screenshot.viewmodel.DeleteMediaViewModel;
import com.tools.screenshot.viewmodel.RenameFileViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;

import billing.BillingStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for every test, so each test gets its own component over the
     * same Robolectric application.
     */
    private final AppComponent component = AppComponentFactory.create(app);

    @After
    public void resetStore() {
        // Puts back the OK, non-premium answer, so a premium or error answer set by one test does
        // not leak into the next.
        BillingStore.setAnswers(BillingStore.OK, false);
    }

    /**
     * Writes a 4x3 PNG filled with one colour and returns the same file, giving the tests a real
     * image that decodes.
     */
    public static File png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls up to 200 times, sleeping 50 ms and draining the main looper between tries, which
     * gives background work and its main-thread callbacks about 10 seconds in all. The final
     * assertTrue fails the test if the condition never held.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private Intent sharedIntent(String path) {
        // Posts a placeholder notification under id 102 so that the receiver, given the same id,
        // has something to cancel.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(102, new Notification());
        app.sendBroadcast(NotificationActionReceiver.intentShare(path, 102));
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is expected to be gone after every share, including the empty-path
        // case, so cancelling does not depend on whether sharing succeeds.
        assertNull(shadowOf(manager).getNotification(102));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The receiver starts a chooser that wraps the real send intent in EXTRA_INTENT. A null
        // result means no activity was started.
        return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareFromNotificationStartsChooserWithShareMessage() throws Exception {
        File image = png(folder.newFile("shot.png"), Color.RED);
        Intent share = sharedIntent(image.getAbsolutePath());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("shot.png"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.try_this_recorder)));
        // Opening the stream proves that the shared URI resolves through a content provider to the
        // written file.
        assertNotNull(app.getContentResolver().openInputStream(stream));
    }

    @Test
    public void shareRulesForPremiumBillingErrorAndEmptyPath() throws Exception {
        String path = png(folder.newFile("shot.png"), Color.RED).getAbsolutePath();
        BillingStore.setAnswers(BillingStore.OK, true);
        // A premium user with an OK billing answer gets no promotional text.
        assertNull(sharedIntent(path).getStringExtra(Intent.EXTRA_TEXT));
        BillingStore.setAnswers(3, true);
        // A non-OK response code still yields the text even though premium is true, so a billing
        // error is treated as not premium.
        assertNotNull(sharedIntent(path).getStringExtra(Intent.EXTRA_TEXT));
        // An empty path starts no chooser, but the notification is still cancelled inside
        // sharedIntent.
        assertNull(sharedIntent(""));
    }

    @Test
    public void deleteFromNotificationRemovesFileAndFavourite() throws Exception {
        Image image = new Image(png(folder.newFile("shot.png"), Color.RED).getAbsolutePath());
        // The image is marked as a favourite first, so the test can check that deleting the file
        // also removes it from favourites.
        component.domainModel().markFavorite(Collections.singleton(image));
        app.sendBroadcast(NotificationActionReceiver.intentDelete(image.getAbsolutePath(), 102));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertTrue(component.domainModel().getFavorites().isEmpty());
    }

    /** A media store that knows one video. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test sets it before
         * registering the provider, and query hands it back as the file path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Only a URI whose last segment is "7" gets a row. Any other id gets an empty cursor,
            // which lets one provider cover both a known and an unknown video.
            if (uri.getLastPathSegment().equals("7")) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void deleteVideoFromNotificationForFileAndContentUris() throws Exception {
        final File byFile = folder.newFile("a.mp4");
        final File byContent = folder.newFile("b.mp4");
        MediaProvider.path = byContent.getAbsolutePath();
        // Registered under the "media" authority, which MediaStore content URIs use, so queries on
        // Video.Media.EXTERNAL_CONTENT_URI reach this stub.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // One deletion comes from a file URI and one from a content URI that resolves to byContent
        // through the stub. They use notification ids 5 and 6, and await is needed because
        // deletion is asynchronous.
        app.sendBroadcast(DeleteVideoActionReceiver.intentDeleteVideo(app, Uri.fromFile(byFile), 5));
        app.sendBroadcast(DeleteVideoActionReceiver.intentDeleteVideo(app,
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7"), 6));
        await(() -> !byFile.exists() && !byContent.exists());
        bolts.Task<Boolean> unknown = component.videoActionHandler().deleteAsync(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "8"));
        unknown.waitForCompletion();
        assertFalse(unknown.getResult());
    }

    @Test
    public void viewModelsDeleteAndRenamePostTheirResults() throws Exception {
        File source = png(folder.newFile("a.png"), Color.RED);
        final Image destination = new Image(new File(folder.getRoot(), "b.png").getAbsolutePath());
        final RenameFileViewModel rename = component.viewModelFactory().create(RenameFileViewModel.class);
        rename.rename(new Image(source.getAbsolutePath()), destination);
        // The rename LiveData is expected to carry TRUE once the file has moved.
        await(() -> Boolean.TRUE.equals(rename.getRenameLiveData().getValue()));
        assertTrue(destination.exists());
        assertFalse(source.exists());

        final DeleteMediaViewModel delete = component.viewModelFactory().create(DeleteMediaViewModel.class);
        delete.delete(destination);
        await(() -> Boolean.TRUE.equals(delete.getDeleteImageLiveData().getValue()));
        assertFalse(destination.exists());
        // Deleting the now missing file posts FALSE. Waiting for FALSE is meaningful because the
        // previous value was TRUE.
        delete.delete(destination);
        await(() -> Boolean.FALSE.equals(delete.getDeleteImageLiveData().getValue()));
    }

    @Test
    public void commandsRunOnRealInput() throws Exception {
        File red = png(folder.newFile("red.png"), Color.RED);
        folder.newFile("notes.txt");
        // The directory load returns only the PNG, so the text file is skipped.
        assertEquals(Collections.singletonList(new Image(red.getAbsolutePath())),
                component.loadDirectoryCommand().execute(folder.getRoot().getAbsolutePath()));
        assertEquals(red, component.loadUriCommand().execute(Uri.fromFile(red)));
        // This content URI gives null because no provider is registered in this test.
        assertNull(component.loadUriCommand().execute(Uri.parse("content://media/external/images/media/1")));

        Image moved = new Image(new File(folder.getRoot(), "moved.png").getAbsolutePath());
        // MoveImageInput takes the source first and the destination second. The command returns
        // true and leaves only the destination file.
        assertTrue(component.moveImageCommand().execute(new MoveImageInput(new Image(red.getAbsolutePath()), moved)));
        assertTrue(moved.exists() && !red.exists());

        Uri uri = component.imageUriCommand().execute(moved);
        assertEquals("content", uri.getScheme());
        assertNotNull(app.getContentResolver().openInputStream(uri));

        Uri video = Uri.fromFile(folder.newFile("clip.mp4"));
        // Registers a 2x5 frame at time 1 for this URI with the shadow retriever. A height of 5
        // shows that the command returns that frame.
        ShadowMediaMetadataRetriever.addFrame(app, video, 1, Bitmap.createBitmap(2, 5, Bitmap.Config.ARGB_8888));
        assertEquals(5, component.videoFrameCommand().execute(video).getHeight());
        // A file with no registered frame gives null rather than an exception.
        assertNull(component.videoFrameCommand().execute(Uri.fromFile(new File(folder.getRoot(), "none.mp4"))));
    }

    @Test
    public void drawableManagerTintsWhiteAndColoured() {
        DrawableManager manager = new DrawableManager(app);
        // Colours are compared at the most opaque pixel, because edge pixels of the icon are
        // partly transparent and blend toward the background.
        assertColor(Color.WHITE, opaquest(manager.getWhite(android.R.drawable.ic_menu_delete)));
        assertColor(app.getColor(R.color.accent), opaquest(manager.getColored(android.R.drawable.ic_menu_delete, R.color.accent)));
    }

    /**
     * Compares only red, green and blue, allowing a difference below 3 per channel and ignoring
     * alpha. For example, 0xFFFF0000 and 0x80FE0101 pass.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 3
                && Math.abs(Color.green(expected) - Color.green(actual)) < 3
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 3);
    }

    /**
     * Renders the drawable into a 48x48 bitmap and scans it row by row, where i % 48 is x and i /
     * 48 is y, so i = 50 is pixel (2, 1).
     */
    private static int opaquest(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new android.graphics.Canvas(bitmap));
        int best = 0;
        for (int i = 0; i < 48 * 48; i++) {
            int pixel = bitmap.getPixel(i % 48, i / 48);
            // The strict comparison keeps the first pixel on ties. best starts at 0 with alpha 0,
            // so a fully transparent drawable ends up as opaque black.
            best = Color.alpha(pixel) > Color.alpha(best) ? pixel : best;
        }
        // Forces alpha to 0xFF so that the result is an opaque colour.
        return best | 0xFF000000;
    }
}

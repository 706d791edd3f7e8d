/*
 * Drives the video list screen under Robolectric. Each test writes placeholder files into a
 * temporary folder, points the output-directory setting at it and opens MainActivity with the home
 * intent for R.id.videos. It then acts through the list, options menu, row popups, dialogs and
 * snackbar. start must come after the files are written, because the activity it builds scans
 * them, and before the helpers, which read activity and list.
 */
package com.tools.screenshot.viewer.fragments;

import static com.tools.screenshot.CoreJobsTest.await;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    /**
     * A new directory per test, removed afterwards; as the output directory, every file made in it
     * is a candidate row.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private RecyclerView list;

    /**
     * Writes size zero bytes, so the file is no playable video: duration and frame come only from
     * shadow metadata a test registers. modified is in milliseconds since the epoch.
     */
    private File video(String name, int size, long modified) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    private void start(int count) throws Exception {
        // Must run before the activity is built, so the first load already reads the temporary
        // folder.
        OutputDirectorySetting.set(PreferenceManager.getDefaultSharedPreferences(app), folder.getRoot());
        Intent intent = AppComponentFactory.create(app).intentFactory().gotoHome(R.id.videos, false);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // Counts laid-out child views, not adapter items, so count rows must fit on screen.
        await(() -> list.getChildCount() == count);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items, not the views, so the order matches the current sort; any
        // non-VideoItem item makes the cast throw.
        for (Object item : ((FastItemAdapter<?>) list.getAdapter()).getAdapterItems()) {
            names.add(((VideoItem) item).getVideo().getFile().getName());
        }
        return names;
    }

    private void choose(int row, int action) {
        // The click opens the row's popup; the item for action is then handed straight to the
        // popup's listener, which must report the click as handled.
        list.getChildAt(row).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action)));
    }

    private String text(int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * Native graphics make eraseColor and draw produce real pixels, which the colour check at the
     * end needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsVideosWithFrameDurationSizeAndTime() throws Exception {
        // 1000000000000 ms after the epoch lies, in every time zone, in the year the time
        // assertion looks for; 2048 bytes should show as 2 KB.
        File clip = video("clip.mp4", 2048, 1000000000000L);
        folder.newFile("notes.txt");
        // 65000 ms is 65 s, one minute and five seconds, hence 01:05.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(clip)), METADATA_KEY_DURATION, "65000");
        // Any file-descriptor data source is keyed as "clip", the key the frame is registered
        // under below.
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip");
        Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The shadow answers the argument-less getFrameAtTime() with the frame at time 1.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("clip"), 1, red);
        start(1);
        assertEquals("01:05", text(R.id.video_duration));
        assertEquals("2 KB", text(R.id.video_size));
        assertTrue(text(R.id.video_time).contains("2001"));
        ImageView frame = list.getChildAt(0).findViewById(R.id.video_frame);
        // The frame arrives asynchronously, so the drawable is read only after this wait.
        await(() -> frame.getDrawable() != null);
        // Every source pixel is red, so the 1x1 sample is red however the view scales the image.
        Bitmap shown = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        frame.getDrawable().setBounds(0, 0, 1, 1);
        frame.getDrawable().draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(0, 0));
    }

    @Test
    public void pullToRefreshPicksUpNewFile() throws Exception {
        video("a.mp4", 1, 0);
        start(1);
        video("b.webm", 1, 0);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout has no getter for its listener, so the private field is read by
        // reflection and onRefresh is called as a pull would; the test depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(() -> list.getChildCount() == 2 && !swipe.isRefreshing());
    }

    @Test
    public void sortMenuReordersByNameSizeAndTime() throws Exception {
        video("b.mp4", 3, 1000);
        video("A.mkv", 2, 3000);
        video("c.3gp", 1, 2000);
        start(3);
        // A.mkv, b.mp4, c.3gp: 'A' precedes 'b' whether or not case is ignored.
        shadowOf(activity).clickMenuItem(R.id.sort_by_name);
        assertEquals(Arrays.asList("A.mkv", "b.mp4", "c.3gp"), names());
        // Sizes 1, 2 and 3 bytes give c.3gp, A.mkv, b.mp4, smallest first.
        shadowOf(activity).clickMenuItem(R.id.sort_by_size);
        assertEquals(Arrays.asList("c.3gp", "A.mkv", "b.mp4"), names());
        // Times 1000, 2000 and 3000 ms give b.mp4, c.3gp, A.mkv, oldest first.
        shadowOf(activity).clickMenuItem(R.id.sort_by_time);
        assertEquals(Arrays.asList("b.mp4", "c.3gp", "A.mkv"), names());
    }

    @Test
    public void shareSendsTheVideoToAChooser() throws Exception {
        video("a.mp4", 1, 0);
        start(1);
        choose(0, R.id.video_share);
        // The started activity is the chooser; the send intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // The stream is expected as a content Uri, not a file Uri.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        File a = video("a.mp4", 1, 0);
        video("b.mp4", 1, 0);
        start(2);
        // Both files share size and time, so sorting by name is what makes a.mp4 row 0.
        shadowOf(activity).clickMenuItem(R.id.sort_by_name);
        choose(0, R.id.video_delete);
        await(() -> list.getChildCount() == 1);
        assertFalse(a.exists());
        assertEquals(Arrays.asList("b.mp4"), names());
    }

    private void rename(String name) {
        choose(0, R.id.video_rename);
        // Types into the dialog's android.R.id.edit field; the cast fails unless the latest dialog
        // is a support AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void renameMovesTheFileAndUndoMovesItBack() throws Exception {
        File a = video("a.mp4", 1, 0);
        start(1);
        rename("b.mp4");
        await(() -> names().equals(Arrays.asList("b.mp4")));
        assertFalse(a.exists());
        assertTrue(new File(folder.getRoot(), "b.mp4").exists());
        // The snackbar action reverts the rename; the wait covers both the list and the file on
        // disk.
        activity.findViewById(R.id.snackbar_action).performClick();
        await(() -> names().equals(Arrays.asList("a.mp4")) && a.exists());
    }

    @Test
    public void failedRenameKeepsTheVideoAndSaysSo() throws Exception {
        video("a.mp4", 1, 0);
        video("b.mp4", 1, 0);
        start(2);
        shadowOf(activity).clickMenuItem(R.id.sort_by_name);
        // b.mp4 already exists, so renaming a.mp4 to it is expected to fail.
        rename("b.mp4");
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.video_action_failed), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void comparatorsPutNullLastAndRejectOtherItems() {
        IItem video = new VideoItem(app, new Video(folder.getRoot(), 0));
        // An IItem that is not a VideoItem; its handler returns null for every call.
        IItem other = (IItem) Proxy.newProxyInstance(IItem.class.getClassLoader(), new Class<?>[]{IItem.class}, (p, m, a) -> null);
        for (Comparator<IItem> comparator : Arrays.asList(VideoItem.BY_NAME, VideoItem.BY_SIZE, VideoItem.BY_LAST_MODIFIED)) {
            // Two nulls compare equal, and null sorts after a video.
            assertEquals(0, comparator.compare(null, null));
            assertTrue(comparator.compare(video, null) < 0 && comparator.compare(null, video) > 0);
            try {
                // Any other item kind must make the comparator throw IllegalStateException.
                comparator.compare(video, other);
                fail();
            } catch (IllegalStateException expected) {
            }
        }
    }
}

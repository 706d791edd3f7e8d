/*
 * Robolectric tests of the screenshot settings screen. SettingsActivity is built once per test,
 * and its ScreenshotSettingsFragment's preferences are then read, clicked or changed while the
 * default SharedPreferences, summaries and enabled states are checked. A Timber tree is planted
 * before each test and uprooted after it, collecting every log message into logged so tests can
 * assert which setting changes were reported. The output-directory test also runs the real file
 * picker activity and feeds its result back into the settings activity.
 */
package com.tools.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.tools.screenshot.settings.screenshot.ui.activities.CustomFragmentFilePickerActivity;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsFragment;
import com.tools.screenshot.settings.ui.SettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same default store the fragment reads. Tests write to it before their first open
     * call, so the fragment sees those values when it is created.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final List<String> logged = new ArrayList<>();
    /**
     * Keeps only the message text and drops priority, tag and throwable, so tests match whole
     * messages.
     */
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            logged.add(message);
        }
    };
    private ScreenshotSettingsFragment fragment;

    @Before
    public void plant() {
        Timber.plant(tree);
    }

    @After
    public void uproot() {
        Timber.uproot(tree);
    }

    /**
     * Builds the activity and finds the fragment only on the first call. Later calls reuse it, so
     * every preference in a test comes from the same screen. findPreference returns null for keys
     * the fragment removed.
     */
    private Preference open(String key) {
        if (fragment == null) {
            Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            fragment = (ScreenshotSettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        }
        return fragment.findPreference(key);
    }

    @Test
    public void showsCurrentValues() throws Exception {
        String dir = folder.newFolder("shots").getAbsolutePath();
        // Written with commit before open, so the summaries below are built from these values.
        prefs.edit().putString("screenshot_output_dir", dir).putString("screenshot_image_format", "jpg")
                .putFloat("delay_before_screenshot", 2f).commit();
        assertEquals(dir, open("screenshot_output_dir").getSummary());
        assertEquals("JPG", open("screenshot_image_format").getSummary());
        // The float 2f is shown as "2 s" in the summary.
        assertEquals("2 s", open("delay_before_screenshot").getSummary());
        // The message preference is checked even though no value was stored for it.
        assertTrue(((CheckBoxPreference) open("display.msg.after.capture")).isChecked());
        assertEquals(app.getString(R.string.settings), fragment.getActivity().getTitle());
    }

    @Test
    public void picksOutputDirectoryInPicker() throws Exception {
        File dir = folder.newFolder("shots");
        File sub = folder.newFolder("shots", "sub");
        prefs.edit().putString("screenshot_output_dir", dir.getPath()).commit();
        Preference output = open("screenshot_output_dir");
        // The click listener reports the click as handled and starts the picker for a result.
        assertTrue(output.getOnPreferenceClickListener().onPreferenceClick(output));
        ShadowActivity settings = shadowOf(fragment.getActivity());
        Intent request = settings.peekNextStartedActivityForResult().intent;
        assertEquals(CustomFragmentFilePickerActivity.class.getName(), request.getComponent().getClassName());
        // The request asks the picker for mode 1 and starts it at the currently stored directory.
        assertEquals(1, request.getIntExtra("nononsense.intent.MODE", -1));
        assertEquals(dir.getPath(), request.getStringExtra("nononsense.intent.START_PATH"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker is built from the captured request, so it gets the same extras that the
        // settings screen sent.
        Activity picker = Robolectric.buildActivity(CustomFragmentFilePickerActivity.class, request).setup().get();
        AbstractFilePickerFragment<File> pickerFragment = (AbstractFilePickerFragment<File>)
                ((CustomFragmentFilePickerActivity) picker).getSupportFragmentManager().findFragmentByTag("filepicker_fragment");
        TextView current = picker.findViewById(com.nononsenseapps.filepicker.R.id.nnf_current_dir);
        // goToDir is called again on every poll until the current-directory label shows sub,
        // because the label does not change straight away.
        CoreJobsTest.await(() -> {
            pickerFragment.goToDir(sub);
            return current.getText().toString().equals(sub.getPath());
        });
        picker.findViewById(com.nononsenseapps.filepicker.R.id.nnf_button_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // A cancelled result leaves the stored directory unchanged. Only the OK result carrying
        // the picker's intent stores sub and updates the summary.
        settings.receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(dir.getPath(), prefs.getString("screenshot_output_dir", null));
        settings.receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(sub.getPath(), prefs.getString("screenshot_output_dir", null));
        assertEquals(sub.getPath(), output.getSummary());
    }

    @Test
    public void saveSilentlyDisablesSoundAndMessage() {
        // With silent saving stored as true, the fragment starts with the sound and message
        // preferences disabled.
        prefs.edit().putBoolean(app.getString(R.string.pref_save_screenshot_silently), true).commit();
        Preference sound = open("play_sound_after_capture");
        Preference message = open("display.msg.after.capture");
        assertFalse(sound.isEnabled() || message.isEnabled());
        Preference silently = open(app.getString(R.string.pref_save_screenshot_silently));
        // The change listener accepts the new value and re-enables both dependent preferences
        // straight away, before anything is persisted. It also logs the change under the
        // save_screenshot_silently name.
        assertTrue(silently.getOnPreferenceChangeListener().onPreferenceChange(silently, false));
        assertTrue(sound.isEnabled() && message.isEnabled());
        assertTrue(logged.contains("setting changed: save_screenshot_silently=false"));
        // Switching back to true disables both again, so the listener handles both directions.
        silently.getOnPreferenceChangeListener().onPreferenceChange(silently, true);
        assertFalse(sound.isEnabled() || message.isEnabled());
    }

    @Test
    public void deviceThatCannotCaptureLosesDelaySoundAndFormat() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced down only while the activity is first built, and the finally block
        // restores it. Because open reuses that fragment, the later lookups see the preferences as
        // the old-SDK path left them.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            assertNotNull(open("screenshot_output_dir"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The delay, sound and format preferences are removed on that path, while the output
        // directory and message preferences stay.
        assertNull(open("delay_before_screenshot"));
        assertNull(open("play_sound_after_capture"));
        assertNull(open("screenshot_image_format"));
        assertNotNull(open("display.msg.after.capture"));
    }

    @Test
    public void logsEachTrackedChange() {
        ((ListPreference) open("screenshot_image_format")).setValue("jpg");
        ((ListPreference) open("delay_before_screenshot")).setValue("1.0");
        ((CheckBoxPreference) open("vibrate_after_capture")).setChecked(false);
        // The ListPreference stores the string "1.0", yet the value reads back as a float, so the
        // change handling rewrites it as 1f. The log names differ from the keys, and the format
        // value is upper-cased.
        assertEquals(1f, prefs.getFloat("delay_before_screenshot", 0f), 0f);
        assertTrue(logged.contains("setting changed: image_format=JPG"));
        assertTrue(logged.contains("setting changed: screenshot_delay_secs=1.0"));
        assertTrue(logged.contains("setting changed: vibrate_on_capture=false"));
    }

    @Test
    public void ignoresOtherResultsEmptyPathsAndUntrackedKeys() throws Exception {
        String dir = folder.newFolder("picked").getPath();
        open("screenshot_output_dir");
        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(dir))));
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://")));
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertFalse(prefs.contains("screenshot_output_dir"));
        assertTrue(logged.contains("uri=file:// has empty path") && logged.contains("intent has null uri"));
        logged.clear();
        // A change to a key that no listener tracks produces no log line.
        prefs.edit().putBoolean("untracked", true).commit();
        assertTrue(logged.isEmpty());
    }
}

package com.tools.screenshot.navigation;

import ab.commands.Command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.os.Parcelable;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.image.EditActivity;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.triggers.ScreenshotTriggersService;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class IntentFactory {
    public static final String EXTRA_ITEM_ID = "EXTRA_ITEM_ID";
    public static final String EXTRA_FOLDER = "EXTRA_FOLDER";

    private final Context context;
    private final String shareMessage;
    private final Command<File, Void, Uri> imageUriCommand;

    @Inject
    public IntentFactory(Context context, @Named(AppModule.SHARE) String shareMessage,
                         Command<File, Void, Uri> imageUriCommand) {
        this.context = context;
        this.shareMessage = shareMessage;
        this.imageUriCommand = imageUriCommand;
    }

    /**
     * A chooser to send the image to another app; a non-premium share carries the app's share message.
     */
    public Intent share(Image image, boolean premium) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.putExtra(Intent.EXTRA_STREAM, imageUriCommand.execute(image));
        } catch (Exception e) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        }
        if (!premium) {
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        }
        return Intent.createChooser(intent, context.getString(R.string.share));
    }

    /**
     * The main window on the given navigation item.
     */
    public Intent gotoHome(int itemId, boolean newTask) {
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra(EXTRA_ITEM_ID, itemId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return newTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }

    /**
     * The main window showing the folder that holds the image.
     */
    public Intent viewFolder(String imagePath) {
        return new Intent(context, MainActivity.class)
                .putExtra(EXTRA_FOLDER, new File(imagePath).getParent())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public Intent openAppInfo() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    // The overlay and recorder work these ask for has no code yet: the service logs it.
    public Intent toggleCamera() {
        return ScreenshotTriggersService.intent(context, "ACTION_TOGGLE_CAMERA");
    }

    public Intent toggleText() {
        return ScreenshotTriggersService.intent(context, "ACTION_TOGGLE_TEXT");
    }

    public Intent toggleImage() {
        return ScreenshotTriggersService.intent(context, "ACTION_TOGGLE_IMAGE");
    }

    public Intent toggleDraw() {
        return ScreenshotTriggersService.intent(context, "ACTION_TOGGLE_DRAW");
    }

    public Intent pauseRecorder() {
        return ScreenshotTriggersService.intent(context, "ACTION_PAUSE_RECORDER");
    }

    public Intent stopRecorder() {
        return ScreenshotTriggersService.intent(context, "ACTION_STOP_RECORDER");
    }

    public Intent resumeRecorder() {
        return ScreenshotTriggersService.intent(context, "ACTION_RESUME_RECORDER");
    }

    /**
     * The editor for the image.
     */
    public Intent editImage(Image image) {
        return new Intent(context, EditActivity.class)
                .putExtra(ExtrasGetter.EXTRA_IMAGE, (Parcelable) image);
    }
}

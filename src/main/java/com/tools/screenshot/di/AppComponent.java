/*
 * Dagger component for the whole app. It lists the modules that supply dependencies, the objects
 * callers can request directly, and the types whose fields it fills through inject methods. Its
 * only implementation here is DaggerAppComponent, reached through AppComponentFactory.
 */
package com.tools.screenshot.di;

import ab.commands.Command;

import android.arch.lifecycle.ViewModelProvider;
import android.graphics.Bitmap;
import android.net.Uri;

import app.doodle.common.utils.ClipboardService;

import com.tools.screenshot.browser.BrowserModule;
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.MoveImageInput;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.video.MergeImagesActivityPresenter;
import com.tools.screenshot.editing.image.AbstractAutoScaleEditImageFragment;
import com.tools.screenshot.editing.image.CropFragment;
import com.tools.screenshot.editing.image.EditActivity;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.preferences.StringPreference;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter;
import com.tools.screenshot.ui.notifications.NotificationsModule;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.viewer.fragments.ImagesFragment;
import com.tools.screenshot.viewer.fragments.ImagesFragmentPresenter;
import com.tools.screenshot.viewmodel.ViewModelModule;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Singleton here means one instance per component, and AppComponentFactory keeps one component per
 * application context.
 */
@Singleton
@Component(modules = {AppModule.class, DomainModelModule.class, CommandsModule.class, BrowserModule.class,
        ViewModelModule.class, CameraModule.class, NotificationsModule.class})
public interface AppComponent {

    // Returns a new BillingHandler on every call; no instance is shared.
    BillingHandler billingHandler();

    // Shared: the same DomainModel is returned for the life of the component.
    DomainModel domainModel();

    ImageActionHandler imageActionHandler();

    VideoActionHandler videoActionHandler();

    // Returns a new IntentFactory on each call, built over the shared context.
    IntentFactory intentFactory();

    ViewModelProvider.Factory viewModelFactory();

    ClipboardService clipboardService();

    // Returns a new wrapper on each call, over the same stored browser URL.
    StringPreference prefUrl();

    // The command objects are new on each call, but the domain model and retriever factory they
    // use are shared.
    Command<Uri, Void, Bitmap> videoFrameCommand();

    Command<File, Void, Uri> imageUriCommand();

    Command<String, Void, List<Image>> loadDirectoryCommand();

    Command<Uri, Void, Image> loadUriCommand();

    Command<MoveImageInput, Void, Boolean> moveImageCommand();

    // Inject methods fill the fields of objects that the framework or callers created, so each
    // must be called before those fields are read.
    void inject(ScreenshotSettingsPresenter presenter);
    ScreenshotNotificationFactory screenshotNotificationFactory();

    CameraViewWrapper cameraViewWrapper();
    void inject(MergeImagesActivityPresenter presenter);

    void inject(ImagesFragment fragment);

    void inject(ImagesFragmentPresenter presenter);

    void inject(EditActivity editActivity);

    void inject(CropFragment cropFragment);

    void inject(AbstractAutoScaleEditImageFragment fragment);
}

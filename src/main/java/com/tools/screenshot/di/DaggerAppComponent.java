/*
 * Implements AppComponent: initialize builds a graph of Provider objects once, and each public
 * method either takes a value from a provider or assembles one from providers on the spot. A
 * DoubleCheck provider creates its value on the first get, once even under concurrent gets, so no
 * object exists until something is requested. Builder.build requires an AppModule, defaults the
 * other three modules and constructs the component, whose constructor calls initialize before
 * anything else can run.
 */
package com.tools.screenshot.di;

import ab.commands.Command;
import ab.preferences.ISharedPreferences;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import app.doodle.common.utils.ClipboardService;
import app.doodle.common.utils.ClipboardService_Factory;

import com.tools.screenshot.browser.BrowserModule;
import com.tools.screenshot.browser.BrowserModule_PrefUrlFactory;
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.camera.CameraModule_CameraViewWrapperFactory;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.CommandsModule_GetBitmapFactory;
import com.tools.screenshot.commands.CommandsModule_GetImageUriFactory;
import com.tools.screenshot.commands.CommandsModule_LoadDirectoryFactory;
import com.tools.screenshot.commands.CommandsModule_LoadUriFactory;
import com.tools.screenshot.commands.CommandsModule_MoveImageFactory;
import com.tools.screenshot.commands.MoveImageInput;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.domainmodel.DomainModelModule_BitmapDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_DbDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_DomainModelFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_FileDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImageDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImagesMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_MediaScannerFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_VideoDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_VideoMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.video.MergeImagesActivityPresenter;
import com.tools.screenshot.editing.video.MergeImagesActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.image.AbstractAutoScaleEditImageFragment;
import com.tools.screenshot.editing.image.AbstractAutoScaleEditImageFragment_MembersInjector;
import com.tools.screenshot.editing.image.CropFragment;
import com.tools.screenshot.editing.image.CropFragment_MembersInjector;
import com.tools.screenshot.editing.image.EditActivity;
import com.tools.screenshot.editing.image.EditActivity_MembersInjector;
import com.tools.screenshot.editing.image.EditViewModel;
import com.tools.screenshot.editing.image.EditViewModel_Factory;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.picker.MediaPicker;
import com.tools.screenshot.preferences.StringPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter_MembersInjector;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.notifications.NotificationsModule;
import com.tools.screenshot.ui.notifications.NotificationsModule_ScreenshotNotificationFactoryFactory;
import com.tools.screenshot.ui.notifications.PendingIntentProvider_Factory;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.viewer.fragments.ImagesFragment;
import com.tools.screenshot.viewer.fragments.ImagesFragmentPresenter;
import com.tools.screenshot.viewer.fragments.ImagesFragmentPresenter_MembersInjector;
import com.tools.screenshot.viewer.fragments.ImagesFragment_MembersInjector;
import com.tools.screenshot.viewmodel.DeleteMediaViewModel;
import com.tools.screenshot.viewmodel.DeleteMediaViewModel_Factory;
import com.tools.screenshot.viewmodel.RenameFileViewModel;
import com.tools.screenshot.viewmodel.RenameFileViewModel_Factory;
import com.tools.screenshot.viewmodel.ViewModelModule;
import com.tools.screenshot.viewmodel.ViewModelModule_FactoryFactory;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger's processor gives, as the build runs no annotation processor.
 * Singletons are wrapped in DoubleCheck; everything else is built anew on each request.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept for clipboardService, the only request that calls the module directly after construction.
   */
  private final AppModule appModule;

  private Provider<Context> contextProvider;

  /**
   * Scoped, so every settings object and preference wrapper reads the same SharedPreferences.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<ScreenshotSettings> screenshotSettingsProvider;

  private Provider<FileGenerator> fileGeneratorProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  /**
   * The retriever factory shared by videoFrameCommand and the video dao.
   */
  private Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  private Provider<DomainModel> domainModelProvider;

  /**
   * A String from AppModule, computed once and passed to every IntentFactory.
   */
  private Provider<String> messageShareProvider;

  private Provider<Command<File, Void, Uri>> getImageUriProvider;

  /**
   * Maps each ViewModel class to the provider that builds it; the map is handed to
   * ViewModelModule's factory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ScreenshotNotificationFactory> screenshotNotificationFactoryProvider;

  private Provider<CameraViewWrapper> cameraViewWrapperProvider;
  private Provider<BillingHandler> billingHandlerProvider;

  private Provider<ISharedPreferences> preferencesProvider;

  /**
   * Private, so instances come only from Builder.build, after the module defaults are filled.
   */
  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where a factory's create() takes a provider field as an argument, because it
   * captures the field's value at that moment; such a field must be assigned earlier, as
   * contextProvider is before the domain daos. The anonymous providers read fields only when get
   * runs, so their position does not matter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        // checkNotNull throws NullPointerException with this message if AppModule returns null, on
        // the first get rather than at build time.
        return Preconditions.checkNotNull(builder.appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.sharedPreferencesProvider = DoubleCheck.provider(AppModule_SharedPreferencesFactory.create(builder.appModule));
    // Not scoped: every get wraps the one shared SharedPreferences in a new ScreenshotSettings.
    this.screenshotSettingsProvider = new Provider<ScreenshotSettings>() {
      @Override
      public ScreenshotSettings get() {
        return new ScreenshotSettings(sharedPreferencesProvider.get());
      }
    };
    // Builds a new FileGenerator on each get, each over a new ScreenshotSettings.
    this.fileGeneratorProvider = new Provider<FileGenerator>() {
      @Override
      public FileGenerator get() {
        return new FileGenerator(screenshotSettingsProvider.get());
      }
    };
    // ScreenshotManager has no dependencies and is rebuilt on each get, so instances are never
    // shared.
    this.screenshotManagerProvider = new Provider<ScreenshotManager>() {
      @Override
      public ScreenshotManager get() {
        return new ScreenshotManager();
      }
    };
    this.factoryProvider = DoubleCheck.provider(AppModule_FactoryFactory.create(builder.appModule));
    // Passing these raw Provider values where typed ones are expected is the unchecked conversion
    // that the annotation silences; the dao providers stay local because only the domain model
    // uses them.
    DomainModelModule domainModelModule = builder.domainModelModule;
    // The image and video daos take the same file dao and media scanner providers.
    Provider fileDaoProvider = DomainModelModule_FileDaoFactory.create(domainModelModule);
    Provider mediaScannerProvider = DomainModelModule_MediaScannerFactory.create(domainModelModule, contextProvider, screenshotManagerProvider);
    // Only the database dao is scoped, so every image dao creation shares one database dao; the
    // media store, bitmap dao and file generator come from unscoped providers.
    Provider imageDaoProvider = DomainModelModule_ImageDaoFactory.create(domainModelModule,
        fileDaoProvider,
        DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(domainModelModule, contextProvider)),
        DomainModelModule_ImagesMediaStoreDaoFactory.create(domainModelModule, contextProvider),
        mediaScannerProvider,
        DomainModelModule_BitmapDaoFactory.create(domainModelModule, screenshotSettingsProvider),
        fileGeneratorProvider);
    Provider videoDaoProvider = DomainModelModule_VideoDaoFactory.create(domainModelModule,
        fileDaoProvider,
        DomainModelModule_VideoMediaStoreDaoFactory.create(domainModelModule, contextProvider),
        mediaScannerProvider,
        factoryProvider);
    // The domain model is scoped, so the dao providers above are drawn on only when the domain
    // model is first built.
    this.domainModelProvider = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(domainModelModule, imageDaoProvider, videoDaoProvider));
    this.messageShareProvider = DoubleCheck.provider(AppModule_MessageShareFactory.create(builder.appModule));
    // Unscoped: each get yields a new command, which intentFactory() then embeds.
    this.getImageUriProvider = CommandsModule_GetImageUriFactory.create(builder.commandsModule, contextProvider);
    // Each get builds a new BillingHandler; EditViewModel and BillingViewModel both draw from this
    // provider.
    this.billingHandlerProvider = new Provider<BillingHandler>() {
      @Override
      public BillingHandler get() {
        return new BillingHandler(contextProvider.get());
      }
    };
    // Scoped wrapper over the shared SharedPreferences, given to the auto-scale edit fragments.
    this.preferencesProvider = DoubleCheck.provider(AppModule_PreferencesFactory.create(builder.appModule, sharedPreferencesProvider));
    // The capacity of 4 matches the four entries; the casts turn the typed factories into
    // Provider<ViewModel>.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
        .put(DeleteMediaViewModel.class, (Provider) DeleteMediaViewModel_Factory.create(domainModelProvider))
        .put(RenameFileViewModel.class, (Provider) RenameFileViewModel_Factory.create(domainModelProvider))
        .put(EditViewModel.class, (Provider) EditViewModel_Factory.create(contextProvider, billingHandlerProvider, domainModelProvider))
        .put(BillingViewModel.class, new Provider<ViewModel>() {
          @Override
          public ViewModel get() {
            return new BillingViewModel(contextProvider.get(), billingHandlerProvider.get());
          }
        })
        .build();
    // Unscoped, so each get asks ViewModelModule's factory again for a ViewModelProvider.Factory
    // over the map.
    this.viewModelFactoryProvider = ViewModelModule_FactoryFactory.create(builder.viewModelModule, mapOfClassOfAndProviderOfViewModelProvider);
    // Delegates to intentFactory() on each get, so this provider reads the context, message and
    // uri command fields only when used, after initialize has set them.
    Provider<IntentFactory> intentFactoryProvider = new Provider<IntentFactory>() {
      @Override
      public IntentFactory get() {
        return intentFactory();
      }
    };
    // Scoped, so the pending intents helper is built once, with a provider that yields intent
    // factories on demand.
    Provider pendingIntentProvider = DoubleCheck.provider(PendingIntentProvider_Factory.create(
        contextProvider, intentFactoryProvider, ToggleScreenshotIntentFactory_Factory.create()));
    // One notification factory per component; its NotificationUtils and NotificationManager are
    // scoped too, while the trigger, app settings and device config are new objects on each get.
    this.screenshotNotificationFactoryProvider = DoubleCheck.provider(NotificationsModule_ScreenshotNotificationFactoryFactory.create(
        new NotificationsModule(),
        contextProvider,
        DoubleCheck.provider(AppModule_NotificationUtilsFactory.create(builder.appModule,
            DoubleCheck.provider(AppModule_NotificationManagerFactory.create(builder.appModule)))),
        new Provider<NotificationTrigger>() {
          @Override
          public NotificationTrigger get() {
            return new NotificationTrigger(sharedPreferencesProvider.get());
          }
        },
        pendingIntentProvider,
        screenshotSettingsProvider,
        new Provider<AppSettings>() {
          @Override
          public AppSettings get() {
            return new AppSettings(sharedPreferencesProvider.get());
          }
        },
        new Provider<DeviceConfig>() {
          @Override
          public DeviceConfig get() {
            return new DeviceConfig();
          }
        }));
    // Scoped, so every cameraViewWrapper() call returns the instance built on the first request
    // from new module, notification factory and settings objects.
    this.cameraViewWrapperProvider = DoubleCheck.provider(new Provider<CameraViewWrapper>() {
      @Override
      public CameraViewWrapper get() {
        return CameraModule_CameraViewWrapperFactory.proxyCameraViewWrapper(
            new CameraModule(), new MiscNotificationFactory(), new CameraSettings());
      }
    });
  }

  @Override
  public BillingHandler billingHandler() {
    // Builds the handler directly rather than through billingHandlerProvider, with the same
    // result: a new handler per call over the shared context.
    return new BillingHandler(contextProvider.get());
  }

  @Override
  public DomainModel domainModel() {
    return domainModelProvider.get();
  }

  @Override
  public ImageActionHandler imageActionHandler() {
    // A new handler per call, around the one shared DomainModel.
    return new ImageActionHandler(domainModelProvider.get());
  }

  @Override
  public VideoActionHandler videoActionHandler() {
    // The same pattern for videos: a new handler over the shared model.
    return new VideoActionHandler(domainModelProvider.get());
  }

  @Override
  public IntentFactory intentFactory() {
    // The context and message are shared; the image uri command is a new one on each call.
    return new IntentFactory(contextProvider.get(), messageShareProvider.get(), getImageUriProvider.get());
  }

  @Override
  public ViewModelProvider.Factory viewModelFactory() {
    // Requested from the unscoped provider on every call.
    return viewModelFactoryProvider.get();
  }

  @Override
  public ClipboardService clipboardService() {
    // Reads the ClipboardManager through the stored appModule on each call and wraps it in a new
    // ClipboardService.
    return ClipboardService_Factory.newClipboardService(
        AppModule_ClipboardManagerFactory.proxyClipboardManager(appModule, contextProvider.get()));
  }

  @Override
  public StringPreference prefUrl() {
    // A module factory is built and used once, giving a new StringPreference per call.
    return BrowserModule_PrefUrlFactory.create(new BrowserModule(), sharedPreferencesProvider).get();
  }

  @Override
  public Command<Uri, Void, Bitmap> videoFrameCommand() {
    // A new CommandsModule and command per call; only the retriever factory is shared.
    return CommandsModule_GetBitmapFactory.proxyGetBitmap(new CommandsModule(), factoryProvider.get());
  }

  @Override
  public Command<File, Void, Uri> imageUriCommand() {
    return getImageUriProvider.get();
  }

  @Override
  public Command<String, Void, List<Image>> loadDirectoryCommand() {
    // The same pattern: a new module and command on each call, around the shared domain model.
    return CommandsModule_LoadDirectoryFactory.proxyLoadDirectory(new CommandsModule(), domainModelProvider.get());
  }

  @Override
  public Command<Uri, Void, Image> loadUriCommand() {
    return CommandsModule_LoadUriFactory.proxyLoadUri(new CommandsModule(), domainModelProvider.get());
  }

  @Override
  public Command<MoveImageInput, Void, Boolean> moveImageCommand() {
    return CommandsModule_MoveImageFactory.proxyMoveImage(new CommandsModule(), domainModelProvider.get());
  }

  @Override
  public void inject(ScreenshotSettingsPresenter presenter) {
    injectScreenshotSettingsPresenter(presenter);
  }

  /**
   * Fills four fields: a new DeviceConfig and ScreenshotManager, the shared SharedPreferences, and
   * a new ScreenshotSettings over them.
   */
  private ScreenshotSettingsPresenter injectScreenshotSettingsPresenter(ScreenshotSettingsPresenter instance) {
    ScreenshotSettingsPresenter_MembersInjector.injectDeviceConfig(instance, new DeviceConfig());
    ScreenshotSettingsPresenter_MembersInjector.injectScreenshotManager(instance, new ScreenshotManager());
    ScreenshotSettingsPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ScreenshotSettingsPresenter_MembersInjector.injectScreenshotSettings(instance, screenshotSettingsProvider.get());
    return instance;
  }

  @Override
  public ScreenshotNotificationFactory screenshotNotificationFactory() {
    return screenshotNotificationFactoryProvider.get();
  }

  @Override
  public CameraViewWrapper cameraViewWrapper() {
    return cameraViewWrapperProvider.get();
  }

  /**
   * The @Named("IMAGE") picker picks any image type; each presenter gets its own.
   */
  @Override
  public void inject(MergeImagesActivityPresenter presenter) {
    MergeImagesActivityPresenter_MembersInjector.injectDomainModel(presenter, domainModelProvider.get());
    MergeImagesActivityPresenter_MembersInjector.injectImagePicker(presenter, new MediaPicker("image/*", 21322));
    // Each injection gets a new ExtrasGetter over the shared domain model.
    MergeImagesActivityPresenter_MembersInjector.injectExtrasGetter(presenter, new ExtrasGetter(domainModelProvider.get()));
  }

  @Override
  public void inject(ImagesFragment fragment) {
    // The intent factory and settings are new on each injection, and the view model factory is
    // requested again from its unscoped provider.
    ImagesFragment_MembersInjector.injectScreenshotSettings(fragment, screenshotSettingsProvider.get());
    ImagesFragment_MembersInjector.injectIntentFactory(fragment, intentFactory());
    ImagesFragment_MembersInjector.injectFactory(fragment, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(ImagesFragmentPresenter presenter) {
    ImagesFragmentPresenter_MembersInjector.injectDomainModel(presenter, domainModelProvider.get());
    // imageActionHandler() and intentFactory() are called here, not cached, so this presenter gets
    // its own instances; the Navigator is new too.
    ImagesFragmentPresenter_MembersInjector.injectImageActionHandler(presenter, imageActionHandler());
    ImagesFragmentPresenter_MembersInjector.injectNavigator(presenter, new Navigator());
    ImagesFragmentPresenter_MembersInjector.injectExtrasGetter(presenter, new ExtrasGetter(domainModelProvider.get()));
    ImagesFragmentPresenter_MembersInjector.injectIntentFactory(presenter, intentFactory());
  }

  @Override
  public void inject(EditActivity editActivity) {
    // Two separate get calls hand the activity the same DomainModel, once directly and once inside
    // its ExtrasGetter.
    EditActivity_MembersInjector.injectViewModelFactory(editActivity, viewModelFactoryProvider.get());
    EditActivity_MembersInjector.injectExtrasGetter(editActivity, new ExtrasGetter(domainModelProvider.get()));
    EditActivity_MembersInjector.injectIntentFactory(editActivity, intentFactory());
    EditActivity_MembersInjector.injectDomainModel(editActivity, domainModelProvider.get());
  }

  @Override
  public void inject(CropFragment cropFragment) {
    // The crop fragment needs only the view model factory.
    CropFragment_MembersInjector.injectFactory(cropFragment, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(AbstractAutoScaleEditImageFragment fragment) {
    // The scoped ISharedPreferences, shared with every fragment injected this way.
    AbstractAutoScaleEditImageFragment_MembersInjector.injectPreferences(fragment, preferencesProvider.get());
    AbstractAutoScaleEditImageFragment_MembersInjector.injectFactory(fragment, viewModelFactoryProvider.get());
  }

  /**
   * Only AppModule can be set; the other module fields have no setters, so build always fills them
   * with defaults.
   */
  public static final class Builder {
    private AppModule appModule;

    private DomainModelModule domainModelModule;

    private CommandsModule commandsModule;

    private ViewModelModule viewModelModule;

    private Builder() {
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      if (commandsModule == null) {
        this.commandsModule = new CommandsModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      // Passing this builder lets initialize read all four modules; the builder itself is not
      // kept.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException instead of reaching build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

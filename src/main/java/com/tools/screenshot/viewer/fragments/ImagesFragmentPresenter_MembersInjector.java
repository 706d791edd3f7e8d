/*
 * Dagger MembersInjector that fills the five @Inject fields of ImagesFragmentPresenter. It keeps
 * one Provider per field and calls get on each only inside injectMembers, so every injection takes
 * whatever each provider returns at that moment. The static inject methods assign one field each,
 * and injectMembers calls them in a fixed order: domain model, action handler, navigator, extras
 * getter, intent factory. The fields are package-private, which is why this class must sit in the
 * presenter's package.
 */
package com.tools.screenshot.viewer.fragments;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesFragmentPresenter_MembersInjector
        implements MembersInjector<ImagesFragmentPresenter> {
    /**
     * Providers are stored unresolved; nothing is created until injectMembers runs.
     */
    private final Provider<DomainModel> domainModelProvider;

    private final Provider<ImageActionHandler> imageActionHandlerProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<ExtrasGetter> extrasGetterProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    public ImagesFragmentPresenter_MembersInjector(
            Provider<DomainModel> domainModelProvider,
            Provider<ImageActionHandler> imageActionHandlerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<ExtrasGetter> extrasGetterProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        this.domainModelProvider = domainModelProvider;
        this.imageActionHandlerProvider = imageActionHandlerProvider;
        this.navigatorProvider = navigatorProvider;
        this.extrasGetterProvider = extrasGetterProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    /**
     * Static factory that only forwards to the constructor, keeping the argument order the
     * constructor expects.
     */
    public static MembersInjector<ImagesFragmentPresenter> create(
            Provider<DomainModel> domainModelProvider,
            Provider<ImageActionHandler> imageActionHandlerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<ExtrasGetter> extrasGetterProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new ImagesFragmentPresenter_MembersInjector(
                domainModelProvider,
                imageActionHandlerProvider,
                navigatorProvider,
                extrasGetterProvider,
                intentFactoryProvider);
    }

    @Override
    public void injectMembers(ImagesFragmentPresenter instance) {
        // Each provider is resolved once per call, so injecting two presenters may give them the
        // same or different objects, depending on the provider's scope.
        injectDomainModel(instance, domainModelProvider.get());
        injectImageActionHandler(instance, imageActionHandlerProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectExtrasGetter(instance, extrasGetterProvider.get());
        injectIntentFactory(instance, intentFactoryProvider.get());
    }

    /**
     * Assigns straight into the package-private field; a null argument is stored as is.
     */
    public static void injectDomainModel(
            ImagesFragmentPresenter instance, DomainModel domainModel) {
        instance.domainModel = domainModel;
    }

    public static void injectImageActionHandler(
            ImagesFragmentPresenter instance, ImageActionHandler imageActionHandler) {
        instance.imageActionHandler = imageActionHandler;
    }

    public static void injectNavigator(
            ImagesFragmentPresenter instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectExtrasGetter(
            ImagesFragmentPresenter instance, ExtrasGetter extrasGetter) {
        instance.extrasGetter = extrasGetter;
    }

    public static void injectIntentFactory(
            ImagesFragmentPresenter instance, IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }
}

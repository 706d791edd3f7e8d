/*
 * Dagger MembersInjector that fills three fields of ImagesFragment: screenshot settings, an intent
 * factory and a ViewModelProvider factory. Providers are held and resolved only when injectMembers
 * runs, one get per field per call, in that order. Each static inject method writes one
 * package-private field, so this class must share the fragment's package.
 */
package com.tools.screenshot.viewer.fragments;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesFragment_MembersInjector implements MembersInjector<ImagesFragment> {
    private final Provider<ScreenshotSettings> screenshotSettingsProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ImagesFragment_MembersInjector(
            Provider<ScreenshotSettings> screenshotSettingsProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.screenshotSettingsProvider = screenshotSettingsProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ImagesFragment> create(
            Provider<ScreenshotSettings> screenshotSettingsProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ImagesFragment_MembersInjector(
                screenshotSettingsProvider, intentFactoryProvider, viewModelFactoryProvider);
    }

    /**
     * Resolving at injection time, not at construction, means each fragment instance receives what
     * the providers return when it is injected.
     */
    @Override
    public void injectMembers(ImagesFragment instance) {
        injectScreenshotSettings(instance, screenshotSettingsProvider.get());
        injectIntentFactory(instance, intentFactoryProvider.get());
        injectFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectScreenshotSettings(
            ImagesFragment instance, ScreenshotSettings screenshotSettings) {
        instance.screenshotSettings = screenshotSettings;
    }

    public static void injectIntentFactory(
            ImagesFragment instance, IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }

    /**
     * The method's name differs from the field it sets: it writes viewModelFactory.
     */
    public static void injectFactory(
            ImagesFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

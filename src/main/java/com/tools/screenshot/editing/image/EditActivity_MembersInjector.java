/*
 * Fills EditActivity's four injected fields (the ViewModel factory, ExtrasGetter, IntentFactory
 * and DomainModel) from Providers. injectMembers calls get on each provider at injection time, so
 * each binding's scope decides whether the activity shares an instance. DomainModel is a
 * singleton, per DomainModelModule. The static inject methods can set one field at a time without
 * building an injector.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditActivity_MembersInjector implements MembersInjector<EditActivity> {
  /**
   * Providers, not instances, are held, so each injectMembers call obtains its values at that
   * moment rather than when the injector is built.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ExtrasGetter> extrasGetterProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<DomainModel> domainModelProvider;

  public EditActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExtrasGetter> extrasGetterProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<DomainModel> domainModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.extrasGetterProvider = extrasGetterProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.domainModelProvider = domainModelProvider;
  }

  public static MembersInjector<EditActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExtrasGetter> extrasGetterProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<DomainModel> domainModelProvider) {
    return new EditActivity_MembersInjector(viewModelFactoryProvider, extrasGetterProvider,
        intentFactoryProvider, domainModelProvider);
  }

  @Override
  public void injectMembers(EditActivity instance) {
    // Fields are assigned directly, so they must be visible from this package and cannot be
    // private.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectExtrasGetter(instance, extrasGetterProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectDomainModel(instance, domainModelProvider.get());
  }

  /**
   * Public static, so it can be called without an injector instance.
   */
  public static void injectViewModelFactory(EditActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectExtrasGetter(EditActivity instance, ExtrasGetter extrasGetter) {
    instance.extrasGetter = extrasGetter;
  }

  public static void injectIntentFactory(EditActivity instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectDomainModel(EditActivity instance, DomainModel domainModel) {
    instance.domainModel = domainModel;
  }
}

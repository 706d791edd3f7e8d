/*
 * Dagger factory that builds a new DeleteMediaViewModel on every get, fetching the DomainModel
 * from its provider at that moment rather than when the factory is made.
 */
package com.tools.screenshot.viewmodel;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteMediaViewModel_Factory implements Factory<DeleteMediaViewModel> {
  private final Provider<DomainModel> domainModelProvider;

  public DeleteMediaViewModel_Factory(Provider<DomainModel> domainModelProvider) {
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public DeleteMediaViewModel get() {
    return new DeleteMediaViewModel(domainModelProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory.
   */
  public static Factory<DeleteMediaViewModel> create(Provider<DomainModel> domainModelProvider) {
    return new DeleteMediaViewModel_Factory(domainModelProvider);
  }

  /** Proxies {@link DeleteMediaViewModel#DeleteMediaViewModel(DomainModel)}. */
  public static DeleteMediaViewModel newDeleteMediaViewModel(DomainModel domainModel) {
    return new DeleteMediaViewModel(domainModel);
  }
}

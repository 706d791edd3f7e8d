/*
 * Dagger factory for RenameFileViewModel. get builds a new instance each time with a DomainModel
 * fetched from the provider on that call, and newRenameFileViewModel does the same from a
 * DomainModel passed in directly.
 */
package com.tools.screenshot.viewmodel;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenameFileViewModel_Factory implements Factory<RenameFileViewModel> {
  private final Provider<DomainModel> domainModelProvider;

  public RenameFileViewModel_Factory(Provider<DomainModel> domainModelProvider) {
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public RenameFileViewModel get() {
    return new RenameFileViewModel(domainModelProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory.
   */
  public static Factory<RenameFileViewModel> create(Provider<DomainModel> domainModelProvider) {
    return new RenameFileViewModel_Factory(domainModelProvider);
  }

  /**
   * Proxies {@link RenameFileViewModel#RenameFileViewModel(DomainModel)}.
   */
  public static RenameFileViewModel newRenameFileViewModel(DomainModel domainModel) {
    return new RenameFileViewModel(domainModel);
  }
}

/*
 * Builds DbDao objects from an Android Context. get() takes the Context from its provider, calls
 * DomainModelModule.provideDbDao and rejects null. DbDao is among the inputs the ImageDao factory
 * requests.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_DbDaoFactory implements Factory<DbDao> {
  private final DomainModelModule domainModelModule;

  private final Provider<Context> contextProvider;

  public DomainModelModule_DbDaoFactory(DomainModelModule domainModelModule,
      Provider<Context> contextProvider) {
    this.domainModelModule = domainModelModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbDao get() {
    return Preconditions.checkNotNull(domainModelModule.provideDbDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbDao> create(DomainModelModule domainModelModule,
      Provider<Context> contextProvider) {
    return new DomainModelModule_DbDaoFactory(domainModelModule, contextProvider);
  }

  /**
   * Calls the module directly with a caller-supplied Context, skipping the provider and the null
   * check.
   */
  public static DbDao proxyDbDao(DomainModelModule instance, Context context) {
    return instance.provideDbDao(context);
  }
}

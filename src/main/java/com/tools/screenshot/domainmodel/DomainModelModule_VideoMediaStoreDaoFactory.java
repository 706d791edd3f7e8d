/*
 * Builds VideoMediaStoreDao objects from an Android Context via
 * DomainModelModule.provideVideoMediaStoreDao. VideoMediaStoreDao is the type yielded by the
 * VideoDao factory's matching provider.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_VideoMediaStoreDaoFactory implements Factory<VideoMediaStoreDao> {
  private final DomainModelModule domainModelModule;

  private final Provider<Context> contextProvider;

  public DomainModelModule_VideoMediaStoreDaoFactory(DomainModelModule domainModelModule,
      Provider<Context> contextProvider) {
    this.domainModelModule = domainModelModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoMediaStoreDao get() {
    // The Context is fetched on each call. A null from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(domainModelModule.provideVideoMediaStoreDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoMediaStoreDao> create(DomainModelModule domainModelModule,
      Provider<Context> contextProvider) {
    return new DomainModelModule_VideoMediaStoreDaoFactory(domainModelModule, contextProvider);
  }

  public static VideoMediaStoreDao proxyVideoMediaStoreDao(DomainModelModule instance,
      Context context) {
    // Direct call with no provider and no null check.
    return instance.provideVideoMediaStoreDao(context);
  }
}

/*
 * Builds ImagesMediaStoreDao objects from an Android Context. get() fetches the Context, calls
 * DomainModelModule.provideImagesMediaStoreDao and rejects a null result. ImagesMediaStoreDao is
 * the type yielded by the ImageDao factory's matching provider.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_ImagesMediaStoreDaoFactory implements Factory<ImagesMediaStoreDao> {
  private final DomainModelModule domainModelModule;

  private final Provider<Context> contextProvider;

  public DomainModelModule_ImagesMediaStoreDaoFactory(DomainModelModule domainModelModule,
      Provider<Context> contextProvider) {
    this.domainModelModule = domainModelModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesMediaStoreDao get() {
    // The Context is requested anew on each call. A null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(domainModelModule.provideImagesMediaStoreDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagesMediaStoreDao> create(DomainModelModule domainModelModule,
      Provider<Context> contextProvider) {
    return new DomainModelModule_ImagesMediaStoreDaoFactory(domainModelModule, contextProvider);
  }

  public static ImagesMediaStoreDao proxyImagesMediaStoreDao(DomainModelModule instance,
      Context context) {
    // Bypasses both the provider and the null check.
    return instance.provideImagesMediaStoreDao(context);
  }
}

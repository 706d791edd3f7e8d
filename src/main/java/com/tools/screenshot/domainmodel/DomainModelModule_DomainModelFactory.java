/*
 * Assembles the DomainModel from an ImageDao and a VideoDao. get() asks both providers and passes
 * the results to DomainModelModule.provideDomainModel, failing on null. How the two DAOs are built
 * depends on the providers passed to create() or the constructor.
 */
package com.tools.screenshot.domainmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_DomainModelFactory implements Factory<DomainModel> {
  private final DomainModelModule domainModelModule;

  private final Provider<ImageDao> imageDaoProvider;

  private final Provider<VideoDao> videoDaoProvider;

  public DomainModelModule_DomainModelFactory(DomainModelModule domainModelModule,
      Provider<ImageDao> imageDaoProvider, Provider<VideoDao> videoDaoProvider) {
    this.domainModelModule = domainModelModule;
    this.imageDaoProvider = imageDaoProvider;
    this.videoDaoProvider = videoDaoProvider;
  }

  @Override
  public DomainModel get() {
    // Java evaluates arguments left to right, so imageDaoProvider.get() runs before
    // videoDaoProvider.get(). If the first throws, the second is never called.
    return Preconditions.checkNotNull(domainModelModule.provideDomainModel(imageDaoProvider.get(), videoDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainModel> create(DomainModelModule domainModelModule,
      Provider<ImageDao> imageDaoProvider, Provider<VideoDao> videoDaoProvider) {
    return new DomainModelModule_DomainModelFactory(domainModelModule, imageDaoProvider, videoDaoProvider);
  }

  /**
   * Both parameters are typed Object and cast here, so passing anything but an ImageDao and a
   * VideoDao fails with ClassCastException at this call.
   */
  public static DomainModel proxyDomainModel(DomainModelModule instance, Object imageDao,
      Object videoDao) {
    return instance.provideDomainModel((ImageDao) imageDao, (VideoDao) videoDao);
  }
}

/*
 * Assembles a VideoDao from a FileDao, a VideoMediaStoreDao, a MediaScanner and a
 * SafeMediaMetadataRetriever.Factory. get() pulls one of each from its provider in that order and
 * passes them to DomainModelModule.provideVideoDao, throwing if the module returns null. create()
 * is the static entry point, and proxyVideoDao() calls the module directly.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_VideoDaoFactory implements Factory<VideoDao> {
  private final DomainModelModule domainModelModule;

  private final Provider<FileDao> fileDaoProvider;

  private final Provider<VideoMediaStoreDao> videoMediaStoreDaoProvider;

  private final Provider<MediaScanner> mediaScannerProvider;

  /**
   * This provider yields a SafeMediaMetadataRetriever.Factory rather than a retriever, and get()
   * passes that factory on as-is.
   */
  private final Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  public DomainModelModule_VideoDaoFactory(DomainModelModule domainModelModule,
      Provider<FileDao> fileDaoProvider, Provider<VideoMediaStoreDao> videoMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    this.domainModelModule = domainModelModule;
    this.fileDaoProvider = fileDaoProvider;
    this.videoMediaStoreDaoProvider = videoMediaStoreDaoProvider;
    this.mediaScannerProvider = mediaScannerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VideoDao get() {
    // Argument order fixes call order: file, MediaStore, scanner, then retriever factory. Any
    // provider that throws stops the ones after it.
    return Preconditions.checkNotNull(domainModelModule.provideVideoDao(fileDaoProvider.get(), videoMediaStoreDaoProvider.get(), mediaScannerProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoDao> create(DomainModelModule domainModelModule,
      Provider<FileDao> fileDaoProvider, Provider<VideoMediaStoreDao> videoMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    return new DomainModelModule_VideoDaoFactory(domainModelModule, fileDaoProvider, videoMediaStoreDaoProvider, mediaScannerProvider, factoryProvider);
  }

  /**
   * FileDao and VideoMediaStoreDao arrive as Object and are cast, so a wrong type throws
   * ClassCastException. The other two keep their declared types, and the result is not
   * null-checked.
   */
  public static VideoDao proxyVideoDao(DomainModelModule instance, Object fileDao,
      Object videoMediaStoreDao, MediaScanner mediaScanner,
      SafeMediaMetadataRetriever.Factory factory) {
    return instance.provideVideoDao((FileDao) fileDao, (VideoMediaStoreDao) videoMediaStoreDao, mediaScanner, factory);
  }
}

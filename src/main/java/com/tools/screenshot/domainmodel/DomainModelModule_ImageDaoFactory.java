/*
 * Assembles an ImageDao from six collaborators: a FileDao, a DbDao, an ImagesMediaStoreDao, a
 * MediaScanner, a BitmapDao and a FileGenerator. Each has its own provider field. get() pulls one
 * from every provider on each call before handing them to DomainModelModule.provideImageDao. The
 * constructor and create() take the providers in the same order as the module method's arguments.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_ImageDaoFactory implements Factory<ImageDao> {
  private final DomainModelModule domainModelModule;

  private final Provider<FileDao> fileDaoProvider;

  private final Provider<DbDao> dbDaoProvider;

  private final Provider<ImagesMediaStoreDao> imageMediaStoreDaoProvider;

  private final Provider<MediaScanner> mediaScannerProvider;

  private final Provider<BitmapDao> bitmapDaoProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  /**
   * Providers are only stored, not called, so no collaborator is built until get() runs.
   */
  public DomainModelModule_ImageDaoFactory(DomainModelModule domainModelModule,
      Provider<FileDao> fileDaoProvider, Provider<DbDao> dbDaoProvider,
      Provider<ImagesMediaStoreDao> imageMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider, Provider<BitmapDao> bitmapDaoProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    this.domainModelModule = domainModelModule;
    this.fileDaoProvider = fileDaoProvider;
    this.dbDaoProvider = dbDaoProvider;
    this.imageMediaStoreDaoProvider = imageMediaStoreDaoProvider;
    this.mediaScannerProvider = mediaScannerProvider;
    this.bitmapDaoProvider = bitmapDaoProvider;
    this.fileGeneratorProvider = fileGeneratorProvider;
  }

  @Override
  public ImageDao get() {
    // Arguments are evaluated left to right, so providers are called in field order: file, DB,
    // MediaStore, scanner, bitmap, then generator. A provider that throws stops the rest, and a
    // null from the module throws NullPointerException.
    return Preconditions.checkNotNull(domainModelModule.provideImageDao(fileDaoProvider.get(), dbDaoProvider.get(), imageMediaStoreDaoProvider.get(), mediaScannerProvider.get(), bitmapDaoProvider.get(), fileGeneratorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageDao> create(DomainModelModule domainModelModule,
      Provider<FileDao> fileDaoProvider, Provider<DbDao> dbDaoProvider,
      Provider<ImagesMediaStoreDao> imageMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider, Provider<BitmapDao> bitmapDaoProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    return new DomainModelModule_ImageDaoFactory(domainModelModule, fileDaoProvider, dbDaoProvider, imageMediaStoreDaoProvider, mediaScannerProvider, bitmapDaoProvider, fileGeneratorProvider);
  }

  /**
   * Four parameters arrive as Object and are cast to FileDao, DbDao, ImagesMediaStoreDao and
   * BitmapDao, so a wrong type fails with ClassCastException. MediaScanner and FileGenerator are
   * typed directly, and there is no null check on the result.
   */
  public static ImageDao proxyImageDao(DomainModelModule instance, Object fileDao, Object dbDao,
      Object imageMediaStoreDao, MediaScanner mediaScanner, Object bitmapDao,
      FileGenerator fileGenerator) {
    return instance.provideImageDao((FileDao) fileDao, (DbDao) dbDao, (ImagesMediaStoreDao) imageMediaStoreDao, mediaScanner, (BitmapDao) bitmapDao, fileGenerator);
  }
}

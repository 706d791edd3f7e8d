/*
 * Supplies FileDao objects from DomainModelModule.provideFileDao, which needs no inputs. FileDao
 * is requested by both the ImageDao and VideoDao factories here.
 */
package com.tools.screenshot.domainmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModelModule_FileDaoFactory implements Factory<FileDao> {
  private final DomainModelModule domainModelModule;

  public DomainModelModule_FileDaoFactory(DomainModelModule domainModelModule) {
    this.domainModelModule = domainModelModule;
  }

  @Override
  public FileDao get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(domainModelModule.provideFileDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileDao> create(DomainModelModule domainModelModule) {
    return new DomainModelModule_FileDaoFactory(domainModelModule);
  }

  public static FileDao proxyFileDao(DomainModelModule instance) {
    return instance.provideFileDao();
  }
}

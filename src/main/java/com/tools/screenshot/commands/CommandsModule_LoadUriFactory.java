/*
 * Dagger factory that supplies a Command mapping a Uri to one Image, built by
 * CommandsModule.loadUri from the DomainModel. Its get method resolves the DomainModel, calls the
 * module and throws a NullPointerException if that returns null. The create method builds the
 * factory, and proxyLoadUri calls the module with a given DomainModel.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_LoadUriFactory
    implements Factory<Command<Uri, Void, Image>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_LoadUriFactory(
      CommandsModule module, Provider<DomainModel> domainModelProvider) {
    this.module = module;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public Command<Uri, Void, Image> get() {
    // The DomainModel is fetched from the provider on every get, so each Command is built against
    // whatever instance the provider yields at that moment.
    return Preconditions.checkNotNull(
        module.loadUri(domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Command<Uri, Void, Image>> create(
      CommandsModule module, Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_LoadUriFactory(module, domainModelProvider);
  }

  /** Proxies {@link CommandsModule#loadUri(DomainModel)}. */
  public static Command<Uri, Void, Image> proxyLoadUri(
      CommandsModule instance, DomainModel domainModel) {
    return instance.loadUri(domainModel);
  }
}

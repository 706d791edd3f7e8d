/*
 * Dagger factory that supplies a Command taking a String and yielding a List of Image, built by
 * CommandsModule.loadDirectory from the DomainModel. Its get method resolves the DomainModel from
 * the provider, hands it to the module and rejects a null command. The create method builds the
 * factory, and proxyLoadDirectory calls the module directly.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CommandsModule_LoadDirectoryFactory
    implements Factory<Command<String, Void, List<Image>>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_LoadDirectoryFactory(
      CommandsModule module, Provider<DomainModel> domainModelProvider) {
    this.module = module;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public Command<String, Void, List<Image>> get() {
    // The check covers only the Command itself, not the list the command later returns.
    return Preconditions.checkNotNull(
        module.loadDirectory(domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Command<String, Void, List<Image>>> create(
      CommandsModule module, Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_LoadDirectoryFactory(module, domainModelProvider);
  }

  /** Proxies {@link CommandsModule#loadDirectory(DomainModel)}. */
  public static Command<String, Void, List<Image>> proxyLoadDirectory(
      CommandsModule instance, DomainModel domainModel) {
    return instance.loadDirectory(domainModel);
  }
}

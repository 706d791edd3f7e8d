/*
 * Dagger factory that supplies a Command taking a MoveImageInput and yielding a Boolean, built by
 * CommandsModule.moveImage from the DomainModel. Its get method resolves the DomainModel, calls
 * the module and rejects null. The create method builds the factory, and proxyMoveImage calls the
 * module directly.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_MoveImageFactory
    implements Factory<Command<MoveImageInput, Void, Boolean>> {
  private final CommandsModule module;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_MoveImageFactory(
      CommandsModule module, Provider<DomainModel> domainModelProvider) {
    this.module = module;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public Command<MoveImageInput, Void, Boolean> get() {
    // A null from moveImage throws here, so callers of get always receive a non-null Command.
    return Preconditions.checkNotNull(
        module.moveImage(domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Command<MoveImageInput, Void, Boolean>> create(
      CommandsModule module, Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_MoveImageFactory(module, domainModelProvider);
  }

  /** Proxies {@link CommandsModule#moveImage(DomainModel)}. */
  public static Command<MoveImageInput, Void, Boolean> proxyMoveImage(
      CommandsModule instance, DomainModel domainModel) {
    // The module result is returned unchecked, so a null passes through.
    return instance.moveImage(domainModel);
  }
}

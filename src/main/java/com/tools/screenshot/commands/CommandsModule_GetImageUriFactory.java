/*
 * Dagger factory that supplies a Command mapping a File to a Uri, built by
 * CommandsModule.getImageUri from the provided Context. Its get method resolves the Context, calls
 * the module and throws on null. The create method builds the factory, and proxyGetImageUri calls
 * the module with a given Context.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import android.content.Context;
import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CommandsModule_GetImageUriFactory
    implements Factory<Command<File, Void, Uri>> {
  private final CommandsModule module;

  private final Provider<Context> contextProvider;

  public CommandsModule_GetImageUriFactory(
      CommandsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Command<File, Void, Uri> get() {
    return Preconditions.checkNotNull(
        module.getImageUri(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Command<File, Void, Uri>> create(
      CommandsModule module, Provider<Context> contextProvider) {
    return new CommandsModule_GetImageUriFactory(module, contextProvider);
  }

  /** Proxies {@link CommandsModule#getImageUri(Context)}. */
  public static Command<File, Void, Uri> proxyGetImageUri(
      CommandsModule instance, Context context) {
    // This path skips the null check that get applies.
    return instance.getImageUri(context);
  }
}

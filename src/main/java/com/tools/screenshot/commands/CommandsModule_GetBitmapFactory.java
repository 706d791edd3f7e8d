/*
 * Dagger factory that supplies a Command taking a Uri and yielding a Bitmap, built by
 * CommandsModule.getBitmap from a SafeMediaMetadataRetriever.Factory. Its get method resolves the
 * retriever factory from the provider, calls the module and rejects null. The create and
 * proxyGetBitmap methods offer the component path and a direct call.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_GetBitmapFactory
    implements Factory<Command<Uri, Void, Bitmap>> {
  private final CommandsModule module;

  private final Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  public CommandsModule_GetBitmapFactory(
      CommandsModule module, Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Command<Uri, Void, Bitmap> get() {
    // Each get builds a new Command through the module, and a null result throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.getBitmap(factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Command<Uri, Void, Bitmap>> create(
      CommandsModule module, Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    return new CommandsModule_GetBitmapFactory(module, factoryProvider);
  }

  /** Proxies {@link CommandsModule#getBitmap(SafeMediaMetadataRetriever.Factory)}. */
  public static Command<Uri, Void, Bitmap> proxyGetBitmap(
      CommandsModule instance, SafeMediaMetadataRetriever.Factory factory) {
    return instance.getBitmap(factory);
  }
}

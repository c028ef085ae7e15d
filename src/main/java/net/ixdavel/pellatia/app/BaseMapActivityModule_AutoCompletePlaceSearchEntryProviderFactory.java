/*
 * Dagger factory that creates an AutoCompletePlaceSearchEntryProvider from
 * BaseMapActivityModule.autoCompletePlaceSearchEntryProvider, feeding it a Context, a
 * DialogThemeProvider, a Handler and an AutoCompletePlaceProvider. Its four providers stay
 * unresolved until get(), which asks each of them in turn and then calls the module. create and
 * the constructor only store references.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;

public final class BaseMapActivityModule_AutoCompletePlaceSearchEntryProviderFactory implements Factory<AutoCompletePlaceSearchEntryProvider> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DialogThemeProvider> dialogThemeProvider;

  /**
   * This class only forwards the Handler; the binding that supplies it decides which one it is.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<AutoCompletePlaceProvider> placeProvider;

  public BaseMapActivityModule_AutoCompletePlaceSearchEntryProviderFactory(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<DialogThemeProvider> dialogThemeProvider, Provider<Handler> handlerProvider,
      Provider<AutoCompletePlaceProvider> placeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dialogThemeProvider = dialogThemeProvider;
    this.handlerProvider = handlerProvider;
    this.placeProvider = placeProvider;
  }

  @Override
  public AutoCompletePlaceSearchEntryProvider get() {
    // Resolution order is context, dialog theme, handler, then place provider. A failure in any of
    // them aborts before the module method runs, and no result is cached.
    return autoCompletePlaceSearchEntryProvider(module, contextProvider.get(), dialogThemeProvider.get(), handlerProvider.get(), placeProvider.get());
  }

  public static BaseMapActivityModule_AutoCompletePlaceSearchEntryProviderFactory create(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<DialogThemeProvider> dialogThemeProvider, Provider<Handler> handlerProvider,
      Provider<AutoCompletePlaceProvider> placeProvider) {
    return new BaseMapActivityModule_AutoCompletePlaceSearchEntryProviderFactory(module, contextProvider, dialogThemeProvider, handlerProvider, placeProvider);
  }

  /**
   * The place provider arrives as the parameter named place; a null from the module raises
   * NullPointerException through checkNotNullFromProvides.
   */
  public static AutoCompletePlaceSearchEntryProvider autoCompletePlaceSearchEntryProvider(
      BaseMapActivityModule instance, Context context, DialogThemeProvider dialogThemeProvider,
      Handler handler, AutoCompletePlaceProvider place) {
    return Preconditions.checkNotNullFromProvides(instance.autoCompletePlaceSearchEntryProvider(context, dialogThemeProvider, handler, place));
  }
}

/*
 * Supplies AppThemeProvider by passing the AppThemeHandler from its provider to
 * PellatiaApplicationModule.provideAppThemeProvider. That method returns the handler unchanged, so
 * the result is the handler object itself seen through the AppThemeProvider interface.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;

public final class PellatiaApplicationModule_ProvideAppThemeProviderFactory implements Factory<AppThemeProvider> {
  private final PellatiaApplicationModule module;

  private final Provider<AppThemeHandler> appThemeHandlerProvider;

  public PellatiaApplicationModule_ProvideAppThemeProviderFactory(PellatiaApplicationModule module,
      Provider<AppThemeHandler> appThemeHandlerProvider) {
    this.module = module;
    this.appThemeHandlerProvider = appThemeHandlerProvider;
  }

  @Override
  public AppThemeProvider get() {
    // This factory fetches the handler on each get() and keeps nothing between calls.
    return provideAppThemeProvider(module, appThemeHandlerProvider.get());
  }

  public static PellatiaApplicationModule_ProvideAppThemeProviderFactory create(
      PellatiaApplicationModule module, Provider<AppThemeHandler> appThemeHandlerProvider) {
    return new PellatiaApplicationModule_ProvideAppThemeProviderFactory(module, appThemeHandlerProvider);
  }

  public static AppThemeProvider provideAppThemeProvider(PellatiaApplicationModule instance,
      AppThemeHandler appThemeHandler) {
    // A null handler coming back from the module method triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppThemeProvider(appThemeHandler));
  }
}

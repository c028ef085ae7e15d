/*
 * Dagger Factory that supplies a StyleProvider from ThemeModule. Each get pulls an AppThemeHandler
 * from its Provider and calls the module method through the static provideThemeProvider helper.
 * That helper rejects a null result.
 */
package net.ixdavel.pellatia.theming;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;

public final class ThemeModule_ProvideThemeProviderFactory implements Factory<StyleProvider> {
  private final ThemeModule module;

  private final Provider<AppThemeHandler> appThemeHandlerProvider;

  public ThemeModule_ProvideThemeProviderFactory(ThemeModule module,
      Provider<AppThemeHandler> appThemeHandlerProvider) {
    this.module = module;
    this.appThemeHandlerProvider = appThemeHandlerProvider;
  }

  @Override
  public StyleProvider get() {
    // Each call asks the module again and builds a new StyleProvider.
    return provideThemeProvider(module, appThemeHandlerProvider.get());
  }

  public static ThemeModule_ProvideThemeProviderFactory create(ThemeModule module,
      Provider<AppThemeHandler> appThemeHandlerProvider) {
    return new ThemeModule_ProvideThemeProviderFactory(module, appThemeHandlerProvider);
  }

  public static StyleProvider provideThemeProvider(ThemeModule instance,
      AppThemeHandler appThemeHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeProvider(appThemeHandler));
  }
}

/*
 * Supplies an AppThemeProvider by passing the AppThemeHandler from its provider to
 * BaseMapActivityModule.provideAppThemeProvider and rejecting a null result. The
 * constructor-or-create path followed by get and the static path both go through the same
 * null-checked call.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;

public final class BaseMapActivityModule_ProvideAppThemeProviderFactory implements Factory<AppThemeProvider> {
  private final BaseMapActivityModule module;

  private final Provider<AppThemeHandler> appThemeHandlerProvider;

  public BaseMapActivityModule_ProvideAppThemeProviderFactory(BaseMapActivityModule module,
      Provider<AppThemeHandler> appThemeHandlerProvider) {
    this.module = module;
    this.appThemeHandlerProvider = appThemeHandlerProvider;
  }

  @Override
  public AppThemeProvider get() {
    // The handler is looked up again and the module is called again on every get. Nothing is
    // cached in this class.
    return provideAppThemeProvider(module, appThemeHandlerProvider.get());
  }

  public static BaseMapActivityModule_ProvideAppThemeProviderFactory create(BaseMapActivityModule module,
      Provider<AppThemeHandler> appThemeHandlerProvider) {
    return new BaseMapActivityModule_ProvideAppThemeProviderFactory(module, appThemeHandlerProvider);
  }

  public static AppThemeProvider provideAppThemeProvider(BaseMapActivityModule module,
      AppThemeHandler appThemeHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAppThemeProvider(appThemeHandler));
  }
}

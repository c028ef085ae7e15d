/*
 * Factory that produces the AppThemeHandler by pulling a ContextProvider and an AppThemeSwitcher
 * from their providers and passing them to the module's appThemeSwitcher method. Each get()
 * resolves both providers again and calls the module again, because the factory keeps no instance
 * of its own.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeSwitcher;

public final class BaseMapActivityModule_AppThemeSwitcherFactory implements Factory<AppThemeHandler> {
  private final BaseMapActivityModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<AppThemeSwitcher> appThemeSwitcherProvider;

  public BaseMapActivityModule_AppThemeSwitcherFactory(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AppThemeSwitcher> appThemeSwitcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appThemeSwitcherProvider = appThemeSwitcherProvider;
  }

  @Override
  public AppThemeHandler get() {
    // The provider values are passed in the same order as the module method's parameters: context
    // first, then switcher.
    return appThemeSwitcher(module, contextProvider.get(), appThemeSwitcherProvider.get());
  }

  /**
   * Same as calling the constructor; both keep references to the providers and resolve nothing
   * yet.
   */
  public static BaseMapActivityModule_AppThemeSwitcherFactory create(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AppThemeSwitcher> appThemeSwitcherProvider) {
    return new BaseMapActivityModule_AppThemeSwitcherFactory(module, contextProvider, appThemeSwitcherProvider);
  }

  public static AppThemeHandler appThemeSwitcher(BaseMapActivityModule instance,
      ContextProvider contextProvider, AppThemeSwitcher appThemeSwitcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // this binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.appThemeSwitcher(contextProvider, appThemeSwitcher));
  }
}

/*
 * Supplies a DirectionArrowLayer by passing the AppThemeProvider and the NavigationEventHandler to
 * BaseMapActivityModule.provideDirectionArrowLayer. Both inputs are resolved through their
 * providers on each get. Any null result from the module is rejected.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.navigation.turncommands.DirectionArrowLayer;

public final class BaseMapActivityModule_ProvideDirectionArrowLayerFactory implements Factory<DirectionArrowLayer> {
  private final BaseMapActivityModule module;

  private final Provider<AppThemeProvider> appThemeProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  public BaseMapActivityModule_ProvideDirectionArrowLayerFactory(BaseMapActivityModule module,
      Provider<AppThemeProvider> appThemeProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider) {
    this.module = module;
    this.appThemeProvider = appThemeProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
  }

  @Override
  public DirectionArrowLayer get() {
    // Arguments evaluate left to right, so the theme provider is resolved before the event
    // handler. Each call repeats both lookups and the module call.
    return provideDirectionArrowLayer(module, appThemeProvider.get(), navigationEventHandlerProvider.get());
  }

  public static BaseMapActivityModule_ProvideDirectionArrowLayerFactory create(BaseMapActivityModule module,
      Provider<AppThemeProvider> appThemeProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider) {
    // Same arguments, same order as the constructor. It does nothing beyond construction.
    return new BaseMapActivityModule_ProvideDirectionArrowLayerFactory(module, appThemeProvider, navigationEventHandlerProvider);
  }

  public static DirectionArrowLayer provideDirectionArrowLayer(BaseMapActivityModule module,
      AppThemeProvider appThemeProvider, NavigationEventHandler navigationEventHandler) {
    // Used by get and also by callers with ready instances, so the null rejection applies on both
    // paths.
    return Preconditions.checkNotNullFromProvides(module.provideDirectionArrowLayer(appThemeProvider, navigationEventHandler));
  }
}

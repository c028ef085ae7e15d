/*
 * Factory for the traffic layer. get() fetches an AppThemeProvider and a PellatiaConfig from their
 * providers and passes them to TrafficModule.provideTrafficLayer through the static helper, which
 * rejects a null result.
 */
package net.ixdavel.pellatia.navigation.traffic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;

public final class TrafficModule_ProvideTrafficLayerFactory implements Factory<TrafficLayer> {
  private final TrafficModule module;

  private final Provider<AppThemeProvider> appThemeProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  public TrafficModule_ProvideTrafficLayerFactory(TrafficModule module,
      Provider<AppThemeProvider> appThemeProvider, Provider<PellatiaConfig> pellatiaConfigProvider) {
    this.module = module;
    this.appThemeProvider = appThemeProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
  }

  @Override
  public TrafficLayer get() {
    // Both dependencies are resolved and the module method is invoked on every call, so no
    // instance is cached in this class.
    return provideTrafficLayer(module, appThemeProvider.get(), pellatiaConfigProvider.get());
  }

  /**
   * Static construction entry point; it only stores the module and providers, and nothing is
   * resolved until get() is called.
   */
  public static TrafficModule_ProvideTrafficLayerFactory create(TrafficModule module,
      Provider<AppThemeProvider> appThemeProvider, Provider<PellatiaConfig> pellatiaConfigProvider) {
    return new TrafficModule_ProvideTrafficLayerFactory(module, appThemeProvider, pellatiaConfigProvider);
  }

  public static TrafficLayer provideTrafficLayer(TrafficModule instance,
      AppThemeProvider appThemeProvider, PellatiaConfig pellatiaConfig) {
    // checkNotNullFromProvides throws if the module returns null, so a missing layer fails here
    // instead of at a later use.
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficLayer(appThemeProvider, pellatiaConfig));
  }
}

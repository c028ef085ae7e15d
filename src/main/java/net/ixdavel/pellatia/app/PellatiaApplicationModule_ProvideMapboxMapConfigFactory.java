/*
 * Supplies a MapboxMapConfig to the Dagger graph: each get() asks the Context provider for a
 * context and passes it to PellatiaApplicationModule.provideMapboxMapConfig, and nothing is cached
 * in this class.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.mapbox.MapboxMapConfig;

public final class PellatiaApplicationModule_ProvideMapboxMapConfigFactory implements Factory<MapboxMapConfig> {
  private final PellatiaApplicationModule module;

  private final Provider<Context> contextProvider;

  public PellatiaApplicationModule_ProvideMapboxMapConfigFactory(
      PellatiaApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapboxMapConfig get() {
    // The Context is resolved again on every call, so repeated get() calls each run the module
    // method once more.
    return provideMapboxMapConfig(module, contextProvider.get());
  }

  public static PellatiaApplicationModule_ProvideMapboxMapConfigFactory create(
      PellatiaApplicationModule module,
      Provider<Context> contextProvider) {
    return new PellatiaApplicationModule_ProvideMapboxMapConfigFactory(module, contextProvider);
  }

  /**
   * Static form usable without a factory instance; a null returned by the module throws through
   * checkNotNullFromProvides instead of reaching the code being injected.
   */
  public static MapboxMapConfig provideMapboxMapConfig(PellatiaApplicationModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideMapboxMapConfig(context));
  }
}

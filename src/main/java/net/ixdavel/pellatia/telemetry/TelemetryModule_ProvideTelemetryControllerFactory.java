/*
 * Supplies the telemetry controller by resolving the context, probe configuration and merged tag
 * provider. It then delegates to the module method, which builds the controller's configuration
 * from the probe settings.
 */
package net.ixdavel.pellatia.telemetry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.telemetry.probes.ProbeConfig;
import net.ixdavel.telemetry.TaggingTelemetryController;
import net.ixdavel.telemetry.infrastructure.TelemetryController;

public final class TelemetryModule_ProvideTelemetryControllerFactory implements Factory<TelemetryController> {

  private final TelemetryModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<ProbeConfig> probeConfigProvider;

  /**
   * Resolves to the single merged tag provider, not the array of individual ones.
   */
  private final Provider<TaggingTelemetryController.TagProvider> tagProvider;

  public TelemetryModule_ProvideTelemetryControllerFactory(TelemetryModule module,
      Provider<ContextProvider> contextProvider, Provider<ProbeConfig> probeConfigProvider,
      Provider<TaggingTelemetryController.TagProvider> tagProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.probeConfigProvider = probeConfigProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public TelemetryController get() {
    // Every call resolves all three dependencies and asks the module for a new controller. This
    // factory keeps no result between calls.
    return provideTelemetryController(module, contextProvider.get(), probeConfigProvider.get(), tagProvider.get());
  }

  public static TelemetryModule_ProvideTelemetryControllerFactory create(TelemetryModule module,
      Provider<ContextProvider> contextProvider, Provider<ProbeConfig> probeConfigProvider,
      Provider<TaggingTelemetryController.TagProvider> tagProvider) {
    // Creation only captures the providers, so constructing the factory triggers no dependency
    // lookups and no controller construction.
    return new TelemetryModule_ProvideTelemetryControllerFactory(module, contextProvider, probeConfigProvider, tagProvider);
  }

  public static TelemetryController provideTelemetryController(TelemetryModule instance,
      ContextProvider contextProvider, ProbeConfig probeConfig, TaggingTelemetryController.TagProvider tagProvider) {
    // Guards against a null controller from the module by throwing instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryController(contextProvider, probeConfig, tagProvider));
  }
}

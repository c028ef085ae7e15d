/*
 * Supplies the TagProvider from the feedback.zendesk package, built by
 * PellatiaApplicationModule.provideTagProvider from a CourierConfig. It is a different type from
 * the TaggingTelemetryController.TagProvider used by the probe tagger factory.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.zendesk.TagProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class PellatiaApplicationModule_ProvideTagProviderFactory implements Factory<TagProvider> {
  private final PellatiaApplicationModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  public PellatiaApplicationModule_ProvideTagProviderFactory(PellatiaApplicationModule module,
      Provider<CourierConfig> courierConfigProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
  }

  @Override
  public TagProvider get() {
    // CourierConfig is resolved on each call and passed straight to the module, whose result must
    // not be null.
    return provideTagProvider(module, courierConfigProvider.get());
  }

  public static PellatiaApplicationModule_ProvideTagProviderFactory create(
      PellatiaApplicationModule module, Provider<CourierConfig> courierConfigProvider) {
    return new PellatiaApplicationModule_ProvideTagProviderFactory(module, courierConfigProvider);
  }

  public static TagProvider provideTagProvider(PellatiaApplicationModule instance,
      CourierConfig courierConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagProvider(courierConfig));
  }
}

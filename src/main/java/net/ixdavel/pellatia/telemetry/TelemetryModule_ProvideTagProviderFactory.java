/*
 * Supplies the merged tag provider by resolving the array of individual tag providers and passing
 * it to the module, which folds them into one.
 */
package net.ixdavel.pellatia.telemetry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.telemetry.TaggingTelemetryController;

public final class TelemetryModule_ProvideTagProviderFactory implements Factory<TaggingTelemetryController.TagProvider> {

  private final TelemetryModule module;

  private final Provider<TaggingTelemetryController.TagProvider[]> tagProvidersProvider;

  public TelemetryModule_ProvideTagProviderFactory(TelemetryModule module,
      Provider<TaggingTelemetryController.TagProvider[]> tagProvidersProvider) {
    this.module = module;
    this.tagProvidersProvider = tagProvidersProvider;
  }

  @Override
  public TaggingTelemetryController.TagProvider get() {
    // The array is fetched on each call, so a new merging provider is built each time this factory
    // is asked.
    return provideTagProvider(module, tagProvidersProvider.get());
  }

  public static TelemetryModule_ProvideTagProviderFactory create(TelemetryModule module,
      Provider<TaggingTelemetryController.TagProvider[]> tagProvidersProvider) {
    return new TelemetryModule_ProvideTagProviderFactory(module, tagProvidersProvider);
  }

  public static TaggingTelemetryController.TagProvider provideTagProvider(TelemetryModule instance,
      TaggingTelemetryController.TagProvider[] tagProviders) {
    // A null result from the module fails here and does not reach the telemetry controller.
    return Preconditions.checkNotNullFromProvides(instance.provideTagProvider(tagProviders));
  }
}

/*
 * Supplies an array of TaggingTelemetryController.TagProvider built by
 * PellatiaApplicationModule.provideProbeTagger from the NavigationSdk, so building the tag
 * providers pulls in the SDK binding.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.telemetry.TaggingTelemetryController;

public final class PellatiaApplicationModule_ProvideProbeTaggerFactory implements Factory<TaggingTelemetryController.TagProvider[]> {
  private final PellatiaApplicationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public PellatiaApplicationModule_ProvideProbeTaggerFactory(PellatiaApplicationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public TaggingTelemetryController.TagProvider[] get() {
    // The NavigationSdk is resolved on each call, before the module method runs.
    return provideProbeTagger(module, navigationSdkProvider.get());
  }

  public static PellatiaApplicationModule_ProvideProbeTaggerFactory create(
      PellatiaApplicationModule module, Provider<NavigationSdk> navigationSdkProvider) {
    return new PellatiaApplicationModule_ProvideProbeTaggerFactory(module, navigationSdkProvider);
  }

  public static TaggingTelemetryController.TagProvider[] provideProbeTagger(PellatiaApplicationModule instance,
      NavigationSdk navigationSdk) {
    // Only the array reference is checked for null, so a zero-length array or null elements inside
    // it are returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideProbeTagger(navigationSdk));
  }
}

/*
 * Supplies the Bootstrapper binding by passing the SdkBootstrapper from its provider to
 * PellatiaApplicationModule.provideBootstrapper. That method returns it unchanged, so requests for
 * Bootstrapper receive the SdkBootstrapper object.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PellatiaApplicationModule_ProvideBootstrapperFactory implements Factory<Bootstrapper> {
  private final PellatiaApplicationModule module;

  private final Provider<SdkBootstrapper> sdkBootstrapperProvider;

  public PellatiaApplicationModule_ProvideBootstrapperFactory(PellatiaApplicationModule module,
      Provider<SdkBootstrapper> sdkBootstrapperProvider) {
    this.module = module;
    this.sdkBootstrapperProvider = sdkBootstrapperProvider;
  }

  @Override
  public Bootstrapper get() {
    // Each call asks the SdkBootstrapper provider again, and no instance is stored here.
    return provideBootstrapper(module, sdkBootstrapperProvider.get());
  }

  public static PellatiaApplicationModule_ProvideBootstrapperFactory create(
      PellatiaApplicationModule module, Provider<SdkBootstrapper> sdkBootstrapperProvider) {
    return new PellatiaApplicationModule_ProvideBootstrapperFactory(module, sdkBootstrapperProvider);
  }

  public static Bootstrapper provideBootstrapper(PellatiaApplicationModule instance,
      SdkBootstrapper sdkBootstrapper) {
    // checkNotNullFromProvides turns a null return into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBootstrapper(sdkBootstrapper));
  }
}

/*
 * Supplies the RouteProviderDelegate made by
 * PellatiaApplicationModule.provideRouteProviderDelegate, which takes no inputs.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.delegates.RouteProviderDelegate;

public final class PellatiaApplicationModule_ProvideRouteProviderDelegateFactory implements Factory<RouteProviderDelegate> {
  private final PellatiaApplicationModule module;

  public PellatiaApplicationModule_ProvideRouteProviderDelegateFactory(PellatiaApplicationModule module) {
    this.module = module;
  }

  @Override
  public RouteProviderDelegate get() {
    // Nothing is stored between calls, so each get() asks the module again.
    // PellatiaApplicationModule_ProvideRouteProviderFactory takes this type as its input.
    return provideRouteProviderDelegate(module);
  }

  public static PellatiaApplicationModule_ProvideRouteProviderDelegateFactory create(
      PellatiaApplicationModule module) {
    return new PellatiaApplicationModule_ProvideRouteProviderDelegateFactory(module);
  }

  public static RouteProviderDelegate provideRouteProviderDelegate(PellatiaApplicationModule instance) {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteProviderDelegate());
  }
}

/*
 * Dagger factory that obtains a FuelInfoProvider from
 * BaseApplicationModule.provideFuelRateProvider.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider;

public final class BaseApplicationModule_ProvideFuelRateProviderFactory implements Factory<FuelInfoProvider> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideFuelRateProviderFactory(BaseApplicationModule module) {
    this.module = module;
  }

  /**
   * Calls the module method on every call; this factory caches nothing.
   */
  @Override
  public FuelInfoProvider get() {
    return provideFuelRateProvider(module);
  }

  public static BaseApplicationModule_ProvideFuelRateProviderFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideFuelRateProviderFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
   * null provider never reaches consumers.
   */
  public static FuelInfoProvider provideFuelRateProvider(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFuelRateProvider());
  }
}

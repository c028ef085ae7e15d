/*
 * Supplies the EnforcementRepository binding by passing a NavigationSdk, taken from its provider,
 * to EnforcementModule.provideEnforcementController. Each get() reads the provider and calls the
 * module again, and no result is cached here.
 */
package net.ixdavel.pellatia.navigation.enforcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;

public final class EnforcementModule_ProvideEnforcementControllerFactory
    implements Factory<EnforcementRepository> {
  private final EnforcementModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public EnforcementModule_ProvideEnforcementControllerFactory(
      EnforcementModule module, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public EnforcementRepository get() {
    return provideEnforcementController(module, navigationSdkProvider.get());
  }

  public static EnforcementModule_ProvideEnforcementControllerFactory create(
      EnforcementModule module, Provider<NavigationSdk> navigationSdkProvider) {
    return new EnforcementModule_ProvideEnforcementControllerFactory(module, navigationSdkProvider);
  }

  /**
   * Static path that needs no factory instance; checkNotNullFromProvides throws if the module
   * method returns null, so callers never receive a null repository.
   */
  public static EnforcementRepository provideEnforcementController(
      EnforcementModule instance, NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEnforcementController(navigationSdk));
  }
}

/*
 * Supplies a CustomerIdRoutingParamProvider to Dagger by resolving an AuthenticationController and
 * handing it to the module's providesCustomerIdRoutingParamProvider method. get() runs through the
 * static method, so both apply the same non-null check. Callers that already hold an
 * AuthenticationController can call the static method directly and skip the Provider.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.navigation.paramter.CustomerIdRoutingParamProvider;
import net.ixdavel.pellatia.security.AuthenticationController;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PellatiaApplicationModule_ProvidesCustomerIdRoutingParamProviderFactory implements Factory<CustomerIdRoutingParamProvider> {
  private final PellatiaApplicationModule module;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  public PellatiaApplicationModule_ProvidesCustomerIdRoutingParamProviderFactory(
      PellatiaApplicationModule module,
      Provider<AuthenticationController> authenticationControllerProvider) {
    this.module = module;
    this.authenticationControllerProvider = authenticationControllerProvider;
  }

  @Override
  public CustomerIdRoutingParamProvider get() {
    // Each call resolves the controller again and asks the module for a result; this class keeps
    // no cached instance.
    return providesCustomerIdRoutingParamProvider(module, authenticationControllerProvider.get());
  }

  public static PellatiaApplicationModule_ProvidesCustomerIdRoutingParamProviderFactory create(
      PellatiaApplicationModule module,
      Provider<AuthenticationController> authenticationControllerProvider) {
    return new PellatiaApplicationModule_ProvidesCustomerIdRoutingParamProviderFactory(module, authenticationControllerProvider);
  }

  public static CustomerIdRoutingParamProvider providesCustomerIdRoutingParamProvider(
      PellatiaApplicationModule module, AuthenticationController authenticationController) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providesCustomerIdRoutingParamProvider(authenticationController));
  }
}

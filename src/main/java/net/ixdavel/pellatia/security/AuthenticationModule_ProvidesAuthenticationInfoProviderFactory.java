/*
 * Serves AuthenticationInfoProvider by resolving an AuthenticationController and passing it
 * through the module, which returns the same object typed as the interface. How many distinct
 * objects callers see therefore depends on the controller provider handed in.
 */
package net.ixdavel.pellatia.security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesAuthenticationInfoProviderFactory implements Factory<AuthenticationInfoProvider> {
  private final AuthenticationModule module;

  /**
   * Supplies the controller that becomes the info provider.
   */
  private final Provider<AuthenticationController> authenticationControllerProvider;

  public AuthenticationModule_ProvidesAuthenticationInfoProviderFactory(
      AuthenticationModule module,
      Provider<AuthenticationController> authenticationControllerProvider) {
    this.module = module;
    this.authenticationControllerProvider = authenticationControllerProvider;
  }

  @Override
  public AuthenticationInfoProvider get() {
    // The controller provider is resolved on each get() call.
    return providesAuthenticationInfoProvider(module, authenticationControllerProvider.get());
  }

  public static AuthenticationModule_ProvidesAuthenticationInfoProviderFactory create(
      AuthenticationModule module,
      Provider<AuthenticationController> authenticationControllerProvider) {
    return new AuthenticationModule_ProvidesAuthenticationInfoProviderFactory(
        module, authenticationControllerProvider);
  }

  public static AuthenticationInfoProvider providesAuthenticationInfoProvider(
      AuthenticationModule instance, AuthenticationController authenticationController) {
    // The object returned is the resolved controller itself, after a null check.
    return Preconditions.checkNotNullFromProvides(
        instance.providesAuthenticationInfoProvider(authenticationController));
  }
}

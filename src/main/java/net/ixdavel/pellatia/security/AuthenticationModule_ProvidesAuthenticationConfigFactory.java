/*
 * Serves the AuthenticationConfig binding, whose module method hands back the PellatiaConfig
 * object itself. The static create and provides methods let callers build the factory, or run the
 * module method directly with a config they have already resolved.
 */
package net.ixdavel.pellatia.security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;

/**
 * Builds AuthenticationConfig from the module and asks the PellatiaConfig provider again on every
 * get(). Nothing is cached here.
 */
public final class AuthenticationModule_ProvidesAuthenticationConfigFactory implements Factory<AuthenticationConfig> {
  /**
   * Module whose providesAuthenticationConfig method does the actual work.
   */
  private final AuthenticationModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  public AuthenticationModule_ProvidesAuthenticationConfigFactory(
      AuthenticationModule module, Provider<PellatiaConfig> pellatiaConfigProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
  }

  @Override
  public AuthenticationConfig get() {
    // The PellatiaConfig provider is called first, and its result is passed on to the module
    // method.
    return providesAuthenticationConfig(module, pellatiaConfigProvider.get());
  }

  public static AuthenticationModule_ProvidesAuthenticationConfigFactory create(
      AuthenticationModule module, Provider<PellatiaConfig> pellatiaConfigProvider) {
    return new AuthenticationModule_ProvidesAuthenticationConfigFactory(
        module, pellatiaConfigProvider);
  }

  public static AuthenticationConfig providesAuthenticationConfig(
      AuthenticationModule instance, PellatiaConfig pellatiaConfig) {
    // A null from the module method ends in a NullPointerException here, not a null binding.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthenticationConfig(pellatiaConfig));
  }
}

/*
 * Provides AuthenticationContextStorage by calling the module method each time get() runs, with no
 * cached instance held here. Any singleton reuse must come from whatever wraps this factory.
 */
package net.ixdavel.pellatia.security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.security.storage.AuthenticationContextStorage;

public final class AuthenticationModule_ProvideAuthenticationContextStorageFactory implements Factory<AuthenticationContextStorage> {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideAuthenticationContextStorageFactory(
      AuthenticationModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationContextStorage get() {
    // The instance method and the static helper share the same null-checked path.
    return provideAuthenticationContextStorage(module);
  }

  public static AuthenticationModule_ProvideAuthenticationContextStorageFactory create(
      AuthenticationModule module) {
    return new AuthenticationModule_ProvideAuthenticationContextStorageFactory(module);
  }

  public static AuthenticationContextStorage provideAuthenticationContextStorage(
      AuthenticationModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAuthenticationContextStorage());
  }
}

/*
 * Serves AuthenticationController. On each get() it resolves the storage and then the Handler from
 * their providers, in that order, and passes both to the module method. That method builds a new
 * SimpleAuthenticationController on every call, so repeated get() calls on this factory return
 * separate controllers.
 */
package net.ixdavel.pellatia.security;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.security.storage.AuthenticationContextStorage;

public final class AuthenticationModule_ProvidesAuthenticationControllerFactory implements Factory<AuthenticationController> {
  private final AuthenticationModule module;

  /**
   * Source of the storage passed to the controller.
   */
  private final Provider<AuthenticationContextStorage> authenticationContextStorageProvider;

  /**
   * Source of the Handler the controller uses to post context updates.
   */
  private final Provider<Handler> handlerProvider;

  public AuthenticationModule_ProvidesAuthenticationControllerFactory(
      AuthenticationModule module,
      Provider<AuthenticationContextStorage> authenticationContextStorageProvider,
      Provider<Handler> handlerProvider) {
    this.module = module;
    this.authenticationContextStorageProvider = authenticationContextStorageProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AuthenticationController get() {
    // Both providers are asked again on each call; nothing is kept between calls.
    return providesAuthenticationController(
        module, authenticationContextStorageProvider.get(), handlerProvider.get());
  }

  public static AuthenticationModule_ProvidesAuthenticationControllerFactory create(
      AuthenticationModule module,
      Provider<AuthenticationContextStorage> authenticationContextStorageProvider,
      Provider<Handler> handlerProvider) {
    return new AuthenticationModule_ProvidesAuthenticationControllerFactory(
        module, authenticationContextStorageProvider, handlerProvider);
  }

  public static AuthenticationController providesAuthenticationController(
      AuthenticationModule instance,
      AuthenticationContextStorage authenticationContextStorage,
      Handler handler) {
    // The controller from the module method is null-checked before it is returned.
    return Preconditions.checkNotNullFromProvides(
        instance.providesAuthenticationController(authenticationContextStorage, handler));
  }
}

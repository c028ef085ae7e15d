/*
 * Produces an ActivationHandler from an AuthenticationController, an OkHttpClient and an Executor
 * by delegating construction to the module's provideCourier2ActivationHandler. get() resolves the
 * three inputs from providers on every call. The static method runs the same construction with
 * values the caller already holds.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler;
import net.ixdavel.pellatia.security.AuthenticationController;

import okhttp3.OkHttpClient;

public final class CourierModule_ProvideCourier2ActivationHandlerFactory implements Factory<ActivationHandler> {

  private final CourierModule module;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Executor> executorProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved and a null provider is
   * not detected until get() runs.
   */
  public CourierModule_ProvideCourier2ActivationHandlerFactory(CourierModule module,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Arguments are evaluated left to right: authentication controller, then HTTP client, then
   * executor. If a provider throws, the later ones are never resolved and the module method is not
   * called.
   */
  @Override public ActivationHandler get() {
    return provideCourier2ActivationHandler(module, authenticationControllerProvider.get(), okHttpClientProvider.get(), executorProvider.get());
  }

  public static CourierModule_ProvideCourier2ActivationHandlerFactory create(CourierModule module,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Executor> executorProvider) {
    return new CourierModule_ProvideCourier2ActivationHandlerFactory(module, authenticationControllerProvider, okHttpClientProvider, executorProvider);
  }

  public static ActivationHandler provideCourier2ActivationHandler(CourierModule instance,
      AuthenticationController authenticationController, OkHttpClient okHttpClient,
      Executor executor) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCourier2ActivationHandler(authenticationController, okHttpClient, executor));
  }
}

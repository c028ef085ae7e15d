/*
 * Dagger factory for the timeout interceptor. It needs no dependencies, so get() just calls the
 * module method. That method returns the interceptor that sets the Timeout-Ms header, null-checked
 * before it is returned.
 */
package net.ixdavel.pellatia.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideTimeoutInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideTimeoutInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideTimeoutInterceptor(module);
  }

  public static NetworkModule_ProvideTimeoutInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideTimeoutInterceptorFactory(module);
  }

  /**
   * Throws NullPointerException on a null result.
   */
  public static Interceptor provideTimeoutInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeoutInterceptor());
  }
}

/*
 * Dagger factory for the metadata interceptor. get() resolves the Android Context and app config
 * and passes them to provideMetaDataInterceptor. That method constructs a new MetaDataInterceptor,
 * whose result is null-checked. No instance is kept here.
 */
package net.ixdavel.pellatia.app.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.app.MetaDataInterceptor;
import net.ixdavel.pellatia.core.PellatiaConfig;

/**
 * Factory for the metadata interceptor. Context and PellatiaConfig are fetched on each get(), not at
 * construction.
 */
public final class NetworkModule_ProvideMetaDataInterceptorFactory implements Factory<MetaDataInterceptor> {
  private final NetworkModule module;

  /**
   * Which Context is bound is decided by whoever supplies this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  public NetworkModule_ProvideMetaDataInterceptorFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
  }

  @Override
  public MetaDataInterceptor get() {
    return provideMetaDataInterceptor(module, contextProvider.get(), pellatiaConfigProvider.get());
  }

  /**
   * Static form of the constructor; the arguments are stored, not resolved.
   */
  public static NetworkModule_ProvideMetaDataInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<PellatiaConfig> pellatiaConfigProvider) {
    return new NetworkModule_ProvideMetaDataInterceptorFactory(module, contextProvider, pellatiaConfigProvider);
  }

  /**
   * Throws NullPointerException instead of returning a null interceptor.
   */
  public static MetaDataInterceptor provideMetaDataInterceptor(NetworkModule instance,
      Context context, PellatiaConfig pellatiaConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetaDataInterceptor(context, pellatiaConfig));
  }
}

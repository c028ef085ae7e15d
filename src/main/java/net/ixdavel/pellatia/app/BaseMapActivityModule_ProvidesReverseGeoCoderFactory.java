/*
 * Supplies a ReverseGeoCoder to the injection graph by calling
 * BaseMapActivityModule.providesReverseGeoCoder. get() resolves a Context and an
 * HttpClientBuilderProvider from their providers on every call. It then hands them, with the
 * stored module, to the static helper, which rejects a null result. Nothing is cached here, so
 * each get() asks the module again.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;

public final class BaseMapActivityModule_ProvidesReverseGeoCoderFactory implements Factory<ReverseGeoCoder> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpClientBuilderProvider> httpClientBuilderProvider;

  public BaseMapActivityModule_ProvidesReverseGeoCoderFactory(BaseMapActivityModule module,
      Provider<Context> contextProvider,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  @Override
  public ReverseGeoCoder get() {
    // The providers are resolved in the module method's parameter order: the context first, then
    // the client builder provider.
    return providesReverseGeoCoder(module, contextProvider.get(), httpClientBuilderProvider.get());
  }

  public static BaseMapActivityModule_ProvidesReverseGeoCoderFactory create(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    return new BaseMapActivityModule_ProvidesReverseGeoCoderFactory(module, contextProvider, httpClientBuilderProvider);
  }

  public static ReverseGeoCoder providesReverseGeoCoder(BaseMapActivityModule instance,
      Context context, HttpClientBuilderProvider httpClientBuilderProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null geocoder.
    return Preconditions.checkNotNullFromProvides(instance.providesReverseGeoCoder(context, httpClientBuilderProvider));
  }
}

/*
 * Supplies the OkHttpClient binding: get() resolves a FilteringAuthTokenInterceptor and passes it
 * to MapboxMapModule.providesOkHttpClient, and the static helper rejects a null client with
 * NullPointerException. The interceptor type matches what
 * MapboxMapModule_ProvidesAuthInterceptorFactory supplies.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.mapbox.interceptor.FilteringAuthTokenInterceptor;

import okhttp3.OkHttpClient;

public final class MapboxMapModule_ProvidesOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final MapboxMapModule module;

  private final Provider<FilteringAuthTokenInterceptor> filteringAuthTokenInterceptorProvider;

  public MapboxMapModule_ProvidesOkHttpClientFactory(
      MapboxMapModule module,
      Provider<FilteringAuthTokenInterceptor> filteringAuthTokenInterceptorProvider) {
    this.module = module;
    this.filteringAuthTokenInterceptorProvider = filteringAuthTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call resolves the interceptor and asks the module again, so unless the object graph
    // caches the result, each request could build a separate OkHttpClient.
    return providesOkHttpClient(module, filteringAuthTokenInterceptorProvider.get());
  }

  public static MapboxMapModule_ProvidesOkHttpClientFactory create(
      MapboxMapModule module,
      Provider<FilteringAuthTokenInterceptor> filteringAuthTokenInterceptorProvider) {
    return new MapboxMapModule_ProvidesOkHttpClientFactory(
        module, filteringAuthTokenInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(
      MapboxMapModule instance, FilteringAuthTokenInterceptor filteringAuthTokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesOkHttpClient(filteringAuthTokenInterceptor));
  }
}

/*
 * Supplies the RouteProvider by calling RouteRepositoryModule.provideRouteProvider. That method
 * builds a Retrofit client and wraps it in a RetrofitRouteProvider. The constructor and create()
 * store the module and seven Providers: executor, config, HTTP client, Gson, DTO converter, probe
 * trail and the list of routing parameter providers. get() resolves all seven in that order and
 * passes them through the static provideRouteProvider, which throws if the module returns null.
 */
package net.ixdavel.pellatia.routing;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter;
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.ProbeTrailProvider;

import okhttp3.OkHttpClient;

public final class RouteRepositoryModule_ProvideRouteProviderFactory implements Factory<RouteProvider> {
  private final RouteRepositoryModule module;

  /**
   * A plain Executor, not a RoutingExecutor. The module wraps it in a RoutingExecutor of its own,
   * so this binding does not depend on the RoutingExecutor binding.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<RoutingConfig> routingConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RouteDtoConverter> routeDtoConverterProvider;

  private final Provider<ProbeTrailProvider> probeTrailProvider;

  /**
   * The whole list arrives through one Provider, so the module receives whatever list that binding
   * yields, including an empty one.
   */
  private final Provider<List<RoutingParamProvider>> routingParamProvidersProvider;

  public RouteRepositoryModule_ProvideRouteProviderFactory(RouteRepositoryModule module,
      Provider<Executor> executorProvider, Provider<RoutingConfig> routingConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<RouteDtoConverter> routeDtoConverterProvider,
      Provider<ProbeTrailProvider> probeTrailProvider,
      Provider<List<RoutingParamProvider>> routingParamProvidersProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.routingConfigProvider = routingConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.routeDtoConverterProvider = routeDtoConverterProvider;
    this.probeTrailProvider = probeTrailProvider;
    this.routingParamProvidersProvider = routingParamProvidersProvider;
  }

  @Override
  public RouteProvider get() {
    // Every Provider is read on each call. Because the module builds a new Retrofit instance and
    // executor per call, reuse relies on the binding's singleton scope.
    return provideRouteProvider(module, executorProvider.get(), routingConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), routeDtoConverterProvider.get(), probeTrailProvider.get(), routingParamProvidersProvider.get());
  }

  /**
   * Only stores the arguments. No Provider is resolved until get().
   */
  public static RouteRepositoryModule_ProvideRouteProviderFactory create(
      RouteRepositoryModule module, Provider<Executor> executorProvider,
      Provider<RoutingConfig> routingConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<RouteDtoConverter> routeDtoConverterProvider,
      Provider<ProbeTrailProvider> probeTrailProvider,
      Provider<List<RoutingParamProvider>> routingParamProvidersProvider) {
    return new RouteRepositoryModule_ProvideRouteProviderFactory(module, executorProvider, routingConfigProvider, okHttpClientProvider, gsonProvider, routeDtoConverterProvider, probeTrailProvider, routingParamProvidersProvider);
  }

  /**
   * Takes dependencies that are already resolved, so the route provider can be built outside the
   * graph with the same null check.
   */
  public static RouteProvider provideRouteProvider(RouteRepositoryModule module, Executor executor,
      RoutingConfig config, OkHttpClient client, Gson gson, RouteDtoConverter converter,
      ProbeTrailProvider probeTrailProvider,
      List<RoutingParamProvider> routingParamProviders) {
    // Errors from building Retrofit, such as a bad base URL, propagate from the module call before
    // the null check is reached.
    return Preconditions.checkNotNullFromProvides(module.provideRouteProvider(executor, config, client, gson, converter, probeTrailProvider, routingParamProviders));
  }
}

/*
 * Supplies a RouteProvider built from four dependencies: routing configuration, a Ktor HttpClient,
 * a RouteDtoConverter and a list of RoutingParamProvider instances. get() resolves the four
 * Providers in that order and passes them to NavigationModule.provideRouteProvider. The module's
 * result is null-checked before it is returned. Nothing is cached, so a scoping wrapper or the
 * module decides whether one RouteProvider is shared.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter;

public final class NavigationModule_ProvideRouteProviderFactory
    implements Factory<RouteProvider> {
  private final NavigationModule module;

  private final Provider<RoutingConfig> routingConfigProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<RouteDtoConverter> routeDtoConverterProvider;

  /**
   * The whole list is bound as a single value. Its contents and order come from the binding that
   * supplies List<RoutingParamProvider>, and an empty list is passed on unchanged.
   */
  private final Provider<List<RoutingParamProvider>> routingParamProvidersProvider;

  public NavigationModule_ProvideRouteProviderFactory(
      NavigationModule module,
      Provider<RoutingConfig> routingConfigProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<RouteDtoConverter> routeDtoConverterProvider,
      Provider<List<RoutingParamProvider>> routingParamProvidersProvider) {
    this.module = module;
    this.routingConfigProvider = routingConfigProvider;
    this.httpClientProvider = httpClientProvider;
    this.routeDtoConverterProvider = routeDtoConverterProvider;
    this.routingParamProvidersProvider = routingParamProvidersProvider;
  }

  @Override
  public RouteProvider get() {
    // Resolution follows the argument order. If any Provider throws, the later ones are not asked
    // and provideRouteProvider is never called.
    return provideRouteProvider(
        module,
        routingConfigProvider.get(),
        httpClientProvider.get(),
        routeDtoConverterProvider.get(),
        routingParamProvidersProvider.get());
  }

  public static NavigationModule_ProvideRouteProviderFactory create(
      NavigationModule module,
      Provider<RoutingConfig> routingConfigProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<RouteDtoConverter> routeDtoConverterProvider,
      Provider<List<RoutingParamProvider>> routingParamProvidersProvider) {
    return new NavigationModule_ProvideRouteProviderFactory(
        module,
        routingConfigProvider,
        httpClientProvider,
        routeDtoConverterProvider,
        routingParamProvidersProvider);
  }

  /**
   * Static entry point for callers that already hold all four dependencies and can skip the
   * Providers.
   */
  public static RouteProvider provideRouteProvider(
      NavigationModule instance,
      RoutingConfig routingConfig,
      HttpClient httpClient,
      RouteDtoConverter routeDtoConverter,
      List<RoutingParamProvider> routingParamProviders) {
    // A null RouteProvider from the module raises a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRouteProvider(
            routingConfig, httpClient, routeDtoConverter, routingParamProviders));
  }
}

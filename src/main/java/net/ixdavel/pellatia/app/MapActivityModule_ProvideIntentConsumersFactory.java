/*
 * Exposes MapActivityModule.provideIntentConsumers through Dagger's Factory interface. It keeps
 * the module and six providers, and get() resolves each one and hands the values to the static
 * proxy. The proxy calls the module method and rejects a null array. Because the module constructs
 * the tour-id and tour-navigation consumers itself, those two are new objects each time the module
 * method runs. The geo and shop consumers come from their own providers.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.intent.GeoIntentConsumer;
import net.ixdavel.pellatia.intent.ShopIntentConsumer;
import net.ixdavel.pellatia.navigation.NavigationStartDelegate;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class MapActivityModule_ProvideIntentConsumersFactory
    implements Factory<IntentConsumer[]> {
  private final MapActivityModule module;

  private final Provider<Handler> handlerProvider;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<ShopIntentConsumer> shopIntentConsumerProvider;

  private final Provider<GeoIntentConsumer> geoIntentConsumerProvider;

  private final Provider<NavigationStartDelegate> navigationStartDelegateProvider;

  public MapActivityModule_ProvideIntentConsumersFactory(
      MapActivityModule module,
      Provider<Handler> handlerProvider,
      Provider<CourierConfig> courierConfigProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<ShopIntentConsumer> shopIntentConsumerProvider,
      Provider<GeoIntentConsumer> geoIntentConsumerProvider,
      Provider<NavigationStartDelegate> navigationStartDelegateProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.courierConfigProvider = courierConfigProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.shopIntentConsumerProvider = shopIntentConsumerProvider;
    this.geoIntentConsumerProvider = geoIntentConsumerProvider;
    this.navigationStartDelegateProvider = navigationStartDelegateProvider;
  }

  /**
   * Providers are called left to right, as Java evaluates arguments: handler, courier config, tour
   * repository, shop consumer, geo consumer, navigation start delegate. The shop consumer is
   * therefore resolved before the geo consumer, even though the resulting array puts geo first and
   * shop last.
   */
  @Override
  public IntentConsumer[] get() {
    return provideIntentConsumers(
        module,
        handlerProvider.get(),
        courierConfigProvider.get(),
        tourRepositoryProvider.get(),
        shopIntentConsumerProvider.get(),
        geoIntentConsumerProvider.get(),
        navigationStartDelegateProvider.get());
  }

  /**
   * Same inputs as the constructor; nothing is resolved until get().
   */
  public static MapActivityModule_ProvideIntentConsumersFactory create(
      MapActivityModule module,
      Provider<Handler> handlerProvider,
      Provider<CourierConfig> courierConfigProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<ShopIntentConsumer> shopIntentConsumerProvider,
      Provider<GeoIntentConsumer> geoIntentConsumerProvider,
      Provider<NavigationStartDelegate> navigationStartDelegateProvider) {
    return new MapActivityModule_ProvideIntentConsumersFactory(
        module,
        handlerProvider,
        courierConfigProvider,
        tourRepositoryProvider,
        shopIntentConsumerProvider,
        geoIntentConsumerProvider,
        navigationStartDelegateProvider);
  }

  /** 
   * Proxies {@link MapActivityModule#provideIntentConsumers(Handler, CourierConfig, TourRepository, ShopIntentConsumer, GeoIntentConsumer, NavigationStartDelegate)}. */
  public static IntentConsumer[] provideIntentConsumers(
      MapActivityModule instance,
      Handler handler,
      CourierConfig courierConfig,
      TourRepository tourRepository,
      ShopIntentConsumer shopIntentConsumer,
      GeoIntentConsumer geoIntentConsumer,
      NavigationStartDelegate navigationStartDelegate) {
    // Only the array reference is checked, not its four elements.
    return Preconditions.checkNotNullFromProvides(
        instance.provideIntentConsumers(
            handler,
            courierConfig,
            tourRepository,
            shopIntentConsumer,
            geoIntentConsumer,
            navigationStartDelegate));
  }
}

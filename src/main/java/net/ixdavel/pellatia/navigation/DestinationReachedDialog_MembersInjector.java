/*
 * Fills DestinationReachedDialog's three @Inject fields when the fragment is injected in onAttach.
 * Each field has its own Provider, and injectMembers calls get() on every one of them at injection
 * time, so each injection receives whatever the Provider hands out then. The static inject methods
 * set one field each and assign the package-private fields directly, which is why this class lives
 * in the fragment's package.
 */
package net.ixdavel.pellatia.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.navigation.statistics.RatingStatisticsHandler;

public final class DestinationReachedDialog_MembersInjector implements MembersInjector<DestinationReachedDialog> {
  /**
   * One Provider per injected field; get() is called only when injectMembers runs.
   */
  private final Provider<NavigationEngine> navigationEngineProvider;

  private final Provider<DistanceConverter> distanceConverterProvider;

  private final Provider<RatingStatisticsHandler> ratingStatisticsHandlerProvider;

  public DestinationReachedDialog_MembersInjector(
      Provider<NavigationEngine> navigationEngineProvider,
      Provider<DistanceConverter> distanceConverterProvider,
      Provider<RatingStatisticsHandler> ratingStatisticsHandlerProvider) {
    this.navigationEngineProvider = navigationEngineProvider;
    this.distanceConverterProvider = distanceConverterProvider;
    this.ratingStatisticsHandlerProvider = ratingStatisticsHandlerProvider;
  }

  /**
   * Factory method; it only wraps the three Providers, nothing is fetched yet.
   */
  public static MembersInjector<DestinationReachedDialog> create(
      Provider<NavigationEngine> navigationEngineProvider,
      Provider<DistanceConverter> distanceConverterProvider,
      Provider<RatingStatisticsHandler> ratingStatisticsHandlerProvider) {
    return new DestinationReachedDialog_MembersInjector(navigationEngineProvider, distanceConverterProvider, ratingStatisticsHandlerProvider);
  }

  @Override
  public void injectMembers(DestinationReachedDialog instance) {
    injectNavigationEngine(instance, navigationEngineProvider.get());
    injectDistanceConverter(instance, distanceConverterProvider.get());
    injectRatingStatisticsHandler(instance, ratingStatisticsHandlerProvider.get());
  }

  /**
   * Static setters let one field be assigned without the others.
   */
  public static void injectNavigationEngine(DestinationReachedDialog instance,
      NavigationEngine navigationEngine) {
    instance.navigationEngine = navigationEngine;
  }

  public static void injectDistanceConverter(DestinationReachedDialog instance,
      DistanceConverter distanceConverter) {
    instance.distanceConverter = distanceConverter;
  }

  public static void injectRatingStatisticsHandler(DestinationReachedDialog instance,
      RatingStatisticsHandler ratingStatisticsHandler) {
    instance.ratingStatisticsHandler = ratingStatisticsHandler;
  }
}

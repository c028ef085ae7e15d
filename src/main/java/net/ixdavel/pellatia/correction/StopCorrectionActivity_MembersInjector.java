/*
 * Fills a StopCorrectionActivity's tourRepository, mapStyleUrlProvider and styleProvider fields
 * from Dagger providers. The constructor, or create, stores the three providers. injectMembers
 * then asks each provider for a value and assigns it through the matching static inject method, in
 * that fixed order. The static methods can also be called on their own to set a single field.
 */
package net.ixdavel.pellatia.correction;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.map.style.MapStyleUrlProvider;

public final class StopCorrectionActivity_MembersInjector implements MembersInjector<StopCorrectionActivity> {
  /**
   * Each provider is asked again on every injectMembers call, so whether instances are shared
   * depends on how each one is bound.
   */
  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<MapStyleUrlProvider> mapStyleUrlProvider;

  private final Provider<StyleProvider> styleProvider;

  public StopCorrectionActivity_MembersInjector(Provider<TourRepository> tourRepositoryProvider,
      Provider<MapStyleUrlProvider> mapStyleUrlProvider, Provider<StyleProvider> styleProvider) {
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.mapStyleUrlProvider = mapStyleUrlProvider;
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<StopCorrectionActivity> create(
      Provider<TourRepository> tourRepositoryProvider,
      Provider<MapStyleUrlProvider> mapStyleUrlProvider, Provider<StyleProvider> styleProvider) {
    return new StopCorrectionActivity_MembersInjector(tourRepositoryProvider, mapStyleUrlProvider, styleProvider);
  }

  /**
   * Writes the fields directly from this class, so they must be visible within the package.
   */
  @Override
  public void injectMembers(StopCorrectionActivity instance) {
    injectTourRepository(instance, tourRepositoryProvider.get());
    injectMapStyleUrlProvider(instance, mapStyleUrlProvider.get());
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectTourRepository(StopCorrectionActivity instance,
      TourRepository tourRepository) {
    instance.tourRepository = tourRepository;
  }

  public static void injectMapStyleUrlProvider(StopCorrectionActivity instance,
      MapStyleUrlProvider mapStyleUrlProvider) {
    instance.mapStyleUrlProvider = mapStyleUrlProvider;
  }

  public static void injectStyleProvider(StopCorrectionActivity instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}

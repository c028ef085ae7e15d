/*
 * Supplies VehiclePositionPublisher to a Dagger component from
 * CourierModule.providesVehiclePositionPublisher. It takes the same four dependency types as the
 * off-route publisher factory, but in a different order: tour repository, courier client,
 * navigation SDK, changeset updater. That is the order of the module method's parameters and the
 * order in which get() resolves the providers. Each get() resolves all four providers and calls
 * the module again, keeping no instance of its own.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.VehiclePositionPublisher;
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater;
import net.ixdavel.pellatia.courier.communication.CourierClient;

public final class CourierModule_ProvidesVehiclePositionPublisherFactory implements Factory<VehiclePositionPublisher> {
  private final CourierModule module;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<CourierClient> courierClientProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<ChangesetUpdater> changesetUpdaterProvider;

  public CourierModule_ProvidesVehiclePositionPublisherFactory(
      CourierModule module, Provider<TourRepository> tourRepositoryProvider, Provider<CourierClient> courierClientProvider, Provider<NavigationSdk> navigationSdkProvider, Provider<ChangesetUpdater> changesetUpdaterProvider) {
    this.module = module;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.courierClientProvider = courierClientProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.changesetUpdaterProvider = changesetUpdaterProvider;
  }

  /**
   * Providers are resolved here, not in the constructor, so the dependencies are created or looked
   * up only when a publisher is requested.
   */
  @Override
  public VehiclePositionPublisher get() {
    return providesVehiclePositionPublisher(module, tourRepositoryProvider.get(), courierClientProvider.get(), navigationSdkProvider.get(), changesetUpdaterProvider.get());
  }

  public static CourierModule_ProvidesVehiclePositionPublisherFactory create(
      CourierModule module, Provider<TourRepository> tourRepositoryProvider, Provider<CourierClient> courierClientProvider, Provider<NavigationSdk> navigationSdkProvider, Provider<ChangesetUpdater> changesetUpdaterProvider) {
    return new CourierModule_ProvidesVehiclePositionPublisherFactory(module, tourRepositoryProvider, courierClientProvider, navigationSdkProvider, changesetUpdaterProvider);
  }

  public static VehiclePositionPublisher providesVehiclePositionPublisher(CourierModule instance,
      TourRepository tourRepository, CourierClient courierClient,
      NavigationSdk navigationSdk, ChangesetUpdater changesetUpdater) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesVehiclePositionPublisher(tourRepository, courierClient, navigationSdk, changesetUpdater));
  }
}

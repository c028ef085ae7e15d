/*
 * Supplies OffRoutePublisher to a Dagger component by calling
 * CourierModule.providesOffRoutePublisher with values pulled from four providers. The constructor
 * only stores the providers. get() resolves them, in the order navigation SDK, changeset updater,
 * tour repository, courier client, and calls the module again on every invocation, since nothing
 * is cached here. The static providesOffRoutePublisher lets code that already holds the four
 * dependencies reach the same module method with the same null check.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.courier.OffRoutePublisher;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater;
import net.ixdavel.pellatia.courier.communication.CourierClient;

public final class CourierModule_ProvidesOffRoutePublisherFactory implements Factory<OffRoutePublisher> {
  private final CourierModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<ChangesetUpdater> changesetUpdaterProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<CourierClient> courierClientProvider;

  public CourierModule_ProvidesOffRoutePublisherFactory(
      CourierModule module, Provider<NavigationSdk> navigationSdkProvider, Provider<ChangesetUpdater> changesetUpdaterProvider, Provider<TourRepository> tourRepositoryProvider, Provider<CourierClient> courierClientProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.changesetUpdaterProvider = changesetUpdaterProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.courierClientProvider = courierClientProvider;
  }

  /**
   * Whether repeated calls share one publisher depends on the module method and on how the
   * component wraps this factory, not on this class.
   */
  @Override
  public OffRoutePublisher get() {
    return providesOffRoutePublisher(module, navigationSdkProvider.get(), changesetUpdaterProvider.get(), tourRepositoryProvider.get(), courierClientProvider.get());
  }

  public static CourierModule_ProvidesOffRoutePublisherFactory create(
      CourierModule module, Provider<NavigationSdk> navigationSdkProvider, Provider<ChangesetUpdater> changesetUpdaterProvider, Provider<TourRepository> tourRepositoryProvider, Provider<CourierClient> courierClientProvider) {
    return new CourierModule_ProvidesOffRoutePublisherFactory(module, navigationSdkProvider, changesetUpdaterProvider, tourRepositoryProvider, courierClientProvider);
  }

  public static OffRoutePublisher providesOffRoutePublisher(CourierModule instance,
      NavigationSdk navigationSdk, ChangesetUpdater changesetUpdater,
      TourRepository tourRepository, CourierClient courierClient) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // publisher never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesOffRoutePublisher(navigationSdk, changesetUpdater, tourRepository, courierClient));
  }
}

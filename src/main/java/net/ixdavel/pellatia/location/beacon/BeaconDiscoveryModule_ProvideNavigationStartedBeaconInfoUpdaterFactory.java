/*
 * Supplies the NavigationStartedBeaconInfoUpdater by fetching a BeaconInfoRepository and a
 * NavigationEventHandler from their providers and passing both to
 * BeaconDiscoveryModule.provideNavigationStartedBeaconInfoUpdater. The factory holds only the
 * module and the two providers. Every get call resolves them and calls the module again, so
 * whether one updater is shared depends on how this factory is used.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.info.trigger.NavigationStartedBeaconInfoUpdater;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;

public final class BeaconDiscoveryModule_ProvideNavigationStartedBeaconInfoUpdaterFactory implements Factory<NavigationStartedBeaconInfoUpdater> {
  private final BeaconDiscoveryModule module;

  private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  public BeaconDiscoveryModule_ProvideNavigationStartedBeaconInfoUpdaterFactory(
      BeaconDiscoveryModule module,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider) {
    this.module = module;
    this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
  }

  @Override
  public NavigationStartedBeaconInfoUpdater get() {
    // The repository is resolved before the event handler, matching the parameter order of the
    // module method.
    return provideNavigationStartedBeaconInfoUpdater(module, beaconInfoRepositoryProvider.get(), navigationEventHandlerProvider.get());
  }

  public static BeaconDiscoveryModule_ProvideNavigationStartedBeaconInfoUpdaterFactory create(
      BeaconDiscoveryModule module,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider) {
    // create is equivalent to calling the constructor and adds no state of its own.
    return new BeaconDiscoveryModule_ProvideNavigationStartedBeaconInfoUpdaterFactory(module, beaconInfoRepositoryProvider, navigationEventHandlerProvider);
  }

  public static NavigationStartedBeaconInfoUpdater provideNavigationStartedBeaconInfoUpdater(
      BeaconDiscoveryModule instance,
      BeaconInfoRepository beaconInfoRepository, NavigationEventHandler navigationEventHandler) {
    // A null from the module method throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStartedBeaconInfoUpdater(beaconInfoRepository, navigationEventHandler));
  }
}

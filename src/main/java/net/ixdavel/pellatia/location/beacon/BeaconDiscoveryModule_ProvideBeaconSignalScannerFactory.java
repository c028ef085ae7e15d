/*
 * Dagger Factory that builds the BeaconScanner through BeaconDiscoveryModule. It keeps Provider
 * handles for the context provider, the beacon repository and the info repository. These are
 * resolved only inside get(), in that order. The static provideBeaconSignalScanner performs the
 * same construction with ready instances, and throws NullPointerException if the module yields
 * null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner;
import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class BeaconDiscoveryModule_ProvideBeaconSignalScannerFactory implements Factory<BeaconScanner> {
  private final BeaconDiscoveryModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

  public BeaconDiscoveryModule_ProvideBeaconSignalScannerFactory(BeaconDiscoveryModule module,
      Provider<ContextProvider> contextProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
  }

  @Override
  public BeaconScanner get() {
    // Resolving beaconRepositoryProvider here forces the repository to exist before the scanner is
    // built, which the module needs so it can attach the repository as a detection listener. Each
    // call creates a new scanner and registers it on the info repository again.
    return provideBeaconSignalScanner(module, contextProvider.get(), beaconRepositoryProvider.get(), beaconInfoRepositoryProvider.get());
  }

  public static BeaconDiscoveryModule_ProvideBeaconSignalScannerFactory create(
      BeaconDiscoveryModule module, Provider<ContextProvider> contextProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider) {
    return new BeaconDiscoveryModule_ProvideBeaconSignalScannerFactory(module, contextProvider, beaconRepositoryProvider, beaconInfoRepositoryProvider);
  }

  /**
   * The module method reads the expiration preference at this point, so the value in effect when
   * this runs is the one the returned scanner keeps.
   */
  public static BeaconScanner provideBeaconSignalScanner(BeaconDiscoveryModule module,
      ContextProvider contextProvider, BeaconRepository beaconRepository,
      BeaconInfoRepository beaconInfoRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideBeaconSignalScanner(contextProvider, beaconRepository, beaconInfoRepository));
  }
}

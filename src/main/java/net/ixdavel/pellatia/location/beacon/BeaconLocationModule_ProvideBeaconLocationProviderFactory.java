/*
 * Adapts provideBeaconLocationProvider to Dagger's Factory interface. get() resolves the
 * repository, time source, scanner, location factory and executor and passes them to the module
 * method. That method builds the provider and subscribes it to the repository, and a static helper
 * then rejects a null result.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner;
import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.location.BeaconLocationProvider;
import net.ixdavel.multiplatform.beacon.location.factory.BeaconLocationFactory;
import net.ixdavel.multiplatform.core.AndroidExecutor;
import net.ixdavel.multiplatform.core.time.TimeProvider;

public final class BeaconLocationModule_ProvideBeaconLocationProviderFactory implements Factory<BeaconLocationProvider> {
  private final BeaconLocationModule module;

  /**
   * The repository is not passed into the provider's constructor; the module method only uses it
   * to subscribe the new provider to beacon updates.
   */
  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<BeaconScanner> beaconScannerProvider;

  private final Provider<BeaconLocationFactory> beaconLocationFactoryProvider;

  /**
   * Holds the executor that the module passes as the first constructor argument of
   * BeaconLocationProvider.
   */
  private final Provider<AndroidExecutor> routingExecutorProvider;

  public BeaconLocationModule_ProvideBeaconLocationProviderFactory(BeaconLocationModule module,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<TimeProvider> timeProvider, Provider<BeaconScanner> beaconScannerProvider,
      Provider<BeaconLocationFactory> beaconLocationFactoryProvider,
      Provider<AndroidExecutor> routingExecutorProvider) {
    this.module = module;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.timeProvider = timeProvider;
    this.beaconScannerProvider = beaconScannerProvider;
    this.beaconLocationFactoryProvider = beaconLocationFactoryProvider;
    this.routingExecutorProvider = routingExecutorProvider;
  }

  /**
   * Every call builds another provider and adds another listener to the repository, and it also
   * re-reads the age preference. A single instance relies on scoping applied outside this class.
   */
  @Override
  public BeaconLocationProvider get() {
    return provideBeaconLocationProvider(module, beaconRepositoryProvider.get(), timeProvider.get(), beaconScannerProvider.get(), beaconLocationFactoryProvider.get(), routingExecutorProvider.get());
  }

  public static BeaconLocationModule_ProvideBeaconLocationProviderFactory create(
      BeaconLocationModule module, Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<TimeProvider> timeProvider, Provider<BeaconScanner> beaconScannerProvider,
      Provider<BeaconLocationFactory> beaconLocationFactoryProvider,
      Provider<AndroidExecutor> routingExecutorProvider) {
    return new BeaconLocationModule_ProvideBeaconLocationProviderFactory(module, beaconRepositoryProvider, timeProvider, beaconScannerProvider, beaconLocationFactoryProvider, routingExecutorProvider);
  }

  /**
   * Static entry point for resolved dependencies; it throws a NullPointerException if the module
   * method returns null.
   */
  public static BeaconLocationProvider provideBeaconLocationProvider(BeaconLocationModule instance,
      BeaconRepository beaconRepository, TimeProvider timeProvider,
      BeaconScanner beaconScanner, BeaconLocationFactory beaconLocationFactory,
      AndroidExecutor routingExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconLocationProvider(beaconRepository, timeProvider, beaconScanner, beaconLocationFactory, routingExecutor));
  }
}

/*
 * Adapts providerDebugBeaconLocationLayer to Dagger's Factory interface. get() resolves six
 * dependencies and passes them to the module method, which builds a BeaconLocationLayer and
 * subscribes it to four sources. A static helper rejects a null result, and the layer is returned
 * typed as MapLayer.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.location.BeaconLocationProvider;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class BeaconLocationModule_ProviderDebugBeaconLocationLayerFactory implements Factory<MapLayer> {
  private final BeaconLocationModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  private final Provider<BeaconLocationProvider> beaconLocationProvider;

  private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  public BeaconLocationModule_ProviderDebugBeaconLocationLayerFactory(BeaconLocationModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<BeaconLocationProvider> beaconLocationProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<BeaconRepository> beaconRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationProvider = locationProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.beaconLocationProvider = beaconLocationProvider;
    this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
  }

  @Override
  public MapLayer get() {
    return providerDebugBeaconLocationLayer(module, locationRepositoryProvider.get(), locationProvider.get(), layerFactoryProvider.get(), beaconLocationProvider.get(), beaconInfoRepositoryProvider.get(), beaconRepositoryProvider.get());
  }

  /**
   * Only captures the providers; the module method, and with it every listener registration, runs
   * no earlier than get().
   */
  public static BeaconLocationModule_ProviderDebugBeaconLocationLayerFactory create(
      BeaconLocationModule module, Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<BeaconLocationProvider> beaconLocationProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<BeaconRepository> beaconRepositoryProvider) {
    return new BeaconLocationModule_ProviderDebugBeaconLocationLayerFactory(module, locationRepositoryProvider, locationProvider, layerFactoryProvider, beaconLocationProvider, beaconInfoRepositoryProvider, beaconRepositoryProvider);
  }

  /**
   * Static entry point for resolved dependencies. Argument order matters because the location
   * repository and the platform location provider are separate parameters of different types, and
   * the module method registers the layer before returning it.
   */
  public static MapLayer providerDebugBeaconLocationLayer(BeaconLocationModule instance,
      LocationRepository locationRepository, LocationProvider androidLocationProvider,
      LayerFactory layerFactory, BeaconLocationProvider beaconLocationProvider,
      BeaconInfoRepository beaconInfoRepository, BeaconRepository beaconRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providerDebugBeaconLocationLayer(locationRepository, androidLocationProvider, layerFactory, beaconLocationProvider, beaconInfoRepository, beaconRepository));
  }
}

/*
 * Wires beacon positioning into a Dagger graph. A position filter and several calculators feed a
 * location factory, which feeds the beacon location provider. That provider and the
 * @Named("AndroidLocationProvider") source are joined through a RatioLocationMerger into the
 * hybrid provider, and a debug map layer and a growl handler are attached as listeners. Several
 * methods register the object they build with another dependency before returning it, so the
 * object receives updates as soon as it exists. Every binding is @Singleton, so each registration
 * happens once per component rather than on every injection.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.beacon.MergingLocationProvider;
import net.ixdavel.multiplatform.beacon.detection.BeaconScanner;
import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.filter.Filter;
import net.ixdavel.multiplatform.beacon.filter.WeightedAverageLatLngFilter;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.location.BeaconLocationProvider;
import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.AccuracyCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.altitude.AltitudeCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.latlng.BeaconLatLngCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.level.LevelCalculator;
import net.ixdavel.multiplatform.beacon.location.factory.BeaconLocationFactory;
import net.ixdavel.multiplatform.beacon.location.factory.FilteringBeaconLocationFactory;
import net.ixdavel.multiplatform.beacon.location.factory.filter.HeadingFilter;
import net.ixdavel.multiplatform.beacon.location.factory.filter.SpeedFilter;
import net.ixdavel.multiplatform.beacon.location.merger.LocationMerger;
import net.ixdavel.multiplatform.beacon.location.merger.ratio.QualityRatioProvider;
import net.ixdavel.multiplatform.beacon.location.merger.ratio.RatioLocationMerger;
import net.ixdavel.multiplatform.core.AndroidExecutor;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.feature.beacon.R;
import net.ixdavel.pellatia.location.beacon.map.BeaconLocationLayer;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.persistence.PreferenceManager;

@dagger.Module
public class BeaconLocationModule {

    /**
     * Builds the beacon location provider with a fixed 5 m length and a maximum location age taken
     * from a debug preference, then subscribes it to the beacon repository.
     */
    @Provides
    @Singleton
    BeaconLocationProvider provideBeaconLocationProvider(BeaconRepository beaconRepository,
                                                         TimeProvider timeProvider,
                                                         BeaconScanner beaconScanner,
                                                         BeaconLocationFactory beaconLocationFactory,
                                                         AndroidExecutor routingExecutor) {
        // The age is read once with PreferenceManager.getInt, using 5 as the default argument, and
        // converted from seconds. Because the provider is a singleton, changing the preference
        // later does not reach this instance.
        BeaconLocationProvider beaconLocationProvider = new BeaconLocationProvider(routingExecutor,
                timeProvider,
                beaconScanner,
                Length.Companion.fromMeters(5),
                Duration.Companion.fromSeconds(PreferenceManager.getInt(R.string.key_settings_debug_beacon_max_beacon_location_age_sec_selection, 5)),
                beaconLocationFactory
        );
        // Registration happens before the return so the provider is subscribed before anyone can
        // use it. Without this line the repository would never tell it about beacon updates.
        beaconRepository.addOnBeaconsUpdatedListener(beaconLocationProvider);
        return beaconLocationProvider;
    }

    /**
     * Combines the injected calculators and position filter with fixed heading and speed filters
     * to build a FilteringBeaconLocationFactory.
     */
    @Provides
    @Singleton
    BeaconLocationFactory provideBeaconLocationFactory(TimeProvider timeProvider,
                                                       AccuracyCalculator accuracyCalculator,
                                                       AltitudeCalculator altitudeCalculator,
                                                       LevelCalculator levelCalculator,
                                                       BeaconLatLngCalculator beaconLatLngCalculator,
                                                       Filter<LatLng> positionFilter) {
        // The constructor arguments are positional and follow a different order from this method's
        // parameters: the lat/lng calculator comes before the accuracy calculator. The heading
        // filter is built with 0.4, the speed filter with 0.2, and the last argument is a speed of
        // 10 km/h.
        return new FilteringBeaconLocationFactory(timeProvider,
                beaconLatLngCalculator,
                accuracyCalculator,
                altitudeCalculator,
                levelCalculator,
                positionFilter,
                new HeadingFilter(0.4f),
                new SpeedFilter(0.2f),
                Speed.Companion.fromKmh(10));
    }

    /**
     * Despite the method name, the bound Filter<LatLng> is a WeightedAverageLatLngFilter
     * constructed with 0.35. It is the positionFilter that provideBeaconLocationFactory receives.
     */
    @Provides
    @Singleton
    Filter<LatLng> provideKalmanLatLngFilter() {
        return new WeightedAverageLatLngFilter(0.35f);
    }

    /**
     * Binds the LocationMerger that the hybrid provider uses. The method name says validator, but
     * the object returned is a RatioLocationMerger.
     */
    @Provides
    @Singleton
    LocationMerger provideRatioLocationValidator(TimeProvider timeProvider) {
        // QualityRatioProvider takes six positional ranges: the shared GPS age range first and
        // third, FloatRange(5, 20) second and fourth-placed BEACON_COUNT_RANGE fifth, and
        // FloatRange(2, 20) last. Swapping any two still compiles but changes which range applies
        // where. The merger and the ratio provider share the same TimeProvider.
        return new RatioLocationMerger(
                timeProvider,
                new QualityRatioProvider(
                        timeProvider,
                        QualityRatioProvider.Companion.getGPS_AGE_RANGE(),
                        new QualityRatioProvider.FloatRange(5, 20),
                        QualityRatioProvider.Companion.getGPS_AGE_RANGE(),
                        QualityRatioProvider.Companion.getBEACON_COUNT_RANGE(),
                        new QualityRatioProvider.FloatRange(2, 20)));
    }

    /**
     * Provides the debug map layer under the BeaconLocationLayer qualifier. The layer is
     * subscribed to four sources before it is returned.
     */
    @Singleton
    @Provides
    @Named("BeaconLocationLayer")
    MapLayer providerDebugBeaconLocationLayer(LocationRepository locationRepository,
                                              @Named("AndroidLocationProvider") LocationProvider androidLocationProvider,
                                              LayerFactory layerFactory,
                                              BeaconLocationProvider beaconLocationProvider,
                                              BeaconInfoRepository beaconInfoRepository,
                                              BeaconRepository beaconRepository) {
        BeaconLocationLayer beaconLocationLayer = new BeaconLocationLayer(locationRepository, beaconInfoRepository, layerFactory, "reference-symbol-layer");
        // The layer listens to platform locations, raw beacon updates, beacon-derived locations
        // and beacon info changes. Dropping any one of these registrations leaves the layer
        // without that kind of update.
        androidLocationProvider.addLocationUpdateListener(beaconLocationLayer);
        beaconRepository.addOnBeaconsUpdatedListener(beaconLocationLayer);
        beaconLocationProvider.addLocationUpdateListener(beaconLocationLayer);
        beaconInfoRepository.addBeaconInfoUpdatedListener(beaconLocationLayer);
        return beaconLocationLayer;
    }

    /**
     * Builds the growl handler with a 2 second duration and subscribes it to the location
     * repository. The method name differs from the type it returns.
     */
    @Singleton
    @Provides
    GrowlBeaconInfoHandler provideBeaconHybridSignalGrowlProvider(
            GrowlRepository growlRepository,
            TimeProvider timeProvider,
            ContextProvider contextProvider,
            LocationRepository locationRepository
    ) {
        GrowlBeaconInfoHandler beaconHybridSignalGrowlProvider =
                new GrowlBeaconInfoHandler(
                        contextProvider,
                        growlRepository,
                        timeProvider,
                        Duration.Companion.fromSeconds(2L));
        // This is the only wiring the handler gets here; without it, the handler is never told
        // about location updates.
        locationRepository.addLocationUpdateListener(beaconHybridSignalGrowlProvider);
        return beaconHybridSignalGrowlProvider;
    }

    /**
     * Exposes the combined location source under the HybridLocationProvider qualifier.
     */
    @Singleton
    @Provides
    @Named("HybridLocationProvider")
    LocationProvider provideHybridLocationProvider(
            @Named("AndroidLocationProvider") LocationProvider androidLocationProvider,
            BeaconLocationProvider beaconLocationProvider,
            LocationMerger locationMerger,
            AndroidExecutor routingExecutor) {
        // Both inputs are singletons from this graph, so this beacon provider is the same instance
        // the debug layer listens to. The merger comes from provideRatioLocationValidator, and the
        // executor is passed first.
        return new MergingLocationProvider(
                routingExecutor,
                androidLocationProvider,
                beaconLocationProvider,
                locationMerger);
    }
}

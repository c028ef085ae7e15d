/*
 * Builds and wires the default beacon SDK object graph when the class is constructed. The init
 * block first creates the location factory, which the beacon location provider needs. It then
 * creates the detected-beacon repository, the beacon-info repository and the location provider,
 * and all of them share one time provider backed by Time.currentTimeMs. Next it links the scanner,
 * the repositories and the location provider as listeners, making each link only when the object
 * implements the matching listener interface. Tuning values come from constructor parameters whose
 * defaults live in the companion object.
 */
package net.ixdavel.multiplatform.beacon

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner
import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository
import net.ixdavel.multiplatform.beacon.detection.repository.DetectedBeaconRepository
import net.ixdavel.multiplatform.beacon.detection.repository.factory.PropertyAdjustingBeaconFactory
import net.ixdavel.multiplatform.beacon.filter.WeightedAverageLatLngFilter
import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.beacon.info.repository.SimpleBeaconInfoRepository
import net.ixdavel.multiplatform.beacon.location.BeaconLocationProvider
import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.DistanceBasedAccuracyCalculator
import net.ixdavel.multiplatform.beacon.location.calculator.altitude.AverageAltitudeCalculator
import net.ixdavel.multiplatform.beacon.location.calculator.latlng.multilateration.MultilaterationLatLngCalculator
import net.ixdavel.multiplatform.beacon.location.calculator.level.WeightedLevelCalculator
import net.ixdavel.multiplatform.beacon.location.factory.BeaconLocationFactory
import net.ixdavel.multiplatform.beacon.location.factory.FilteringBeaconLocationFactory
import net.ixdavel.multiplatform.beacon.location.factory.filter.HeadingFilter
import net.ixdavel.multiplatform.beacon.location.factory.filter.SpeedFilter
import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

/**
 * @param maxBeaconAge maximum beacon age used by the [DetectedBeaconRepository]
 */
class MultiplatformBeaconSdk(
        private val executor: Executor,
        private val beaconScanner: BeaconScanner,
        private val beaconInfoProvider: BeaconInfoProvider,
        private val maxBeaconAge: Duration = Duration.fromSeconds(MAX_AGE_SEC),
        private val latLngFilterWeight: Float = WeightedAverageLatLngFilter.WEIGHT,
        private val headingFilterWeight: Float = HEADING_WEIGHT,
        private val speedFilterWeight: Float = SPEED_WEIGHT,
        private val levelFilterWeight: Float = LEVEL_WEIGHT,
        private val allowedMinSpeed: Speed = ALLOWED_MIN_SPEED
) : BeaconSdk {

    /**
     * Defaults for the primary constructor: a 2-second maximum beacon age, weights of 0.3 for
     * heading, 0.3 for speed and 0.5 for level, and a 10 km/h minimum speed passed to the location
     * factory.
     */
    companion object {
        const val MAX_AGE_SEC = 2L
        val ALLOWED_MIN_SPEED = Speed.fromKmh(10.0)
        const val HEADING_WEIGHT = 0.3f
        const val SPEED_WEIGHT = 0.3f
        const val LEVEL_WEIGHT = 0.5f
    }

    constructor(executor: Executor, beaconScanner: BeaconScanner, beaconInfoProvider: BeaconInfoProvider) : this(executor, beaconScanner, beaconInfoProvider, Duration.fromSeconds(MAX_AGE_SEC), WeightedAverageLatLngFilter.WEIGHT, HEADING_WEIGHT, SPEED_WEIGHT, LEVEL_WEIGHT, ALLOWED_MIN_SPEED)

    /**
     * Assigned during init; reading any of these lateinit properties before its init function has
     * run throws UninitializedPropertyAccessException.
     */
    override lateinit var locationProvider: LocationProvider

    override lateinit var beaconRepository: BeaconRepository

    override lateinit var beaconInfoRepository: BeaconInfoRepository

    private lateinit var beaconLocationFactory: BeaconLocationFactory

    /**
     * Declared above the init block so that it is already set when init passes it on; the beacon
     * factory, the repository and the location provider all read time from this one instance.
     */
    private val timeProvider = object : TimeProvider {
        override fun getCurrentTimeMillis(): Long {
            return Time.currentTimeMs
        }
    }

    /**
     * initBeaconLocationFactory must run before initBeaconLocationProvider, which reads
     * beaconLocationFactory.
     */
    init {
        initBeaconLocationFactory()
        initBeaconRepository()
        initBeaconInfoRepository()
        initBeaconLocationProvider()

        // These properties are mutable lateinit vars, so Kotlin does not smart-cast them after the
        // is-check, and an explicit cast is needed.
        if (beaconRepository is BeaconInfoRepository.BeaconInfoUpdatedListener) {
            beaconInfoRepository.addBeaconInfoUpdatedListener(beaconRepository as BeaconInfoRepository.BeaconInfoUpdatedListener)
        }
        // The detected-beacon repository and the info repository can both receive detections from
        // the same scanner.
        if (beaconRepository is BeaconScanner.DetectedBeaconListener) {
            beaconScanner.addDetectedBeaconListener(beaconRepository as BeaconScanner.DetectedBeaconListener)
        }
        if (beaconInfoRepository is BeaconScanner.DetectedBeaconListener) {
            beaconScanner.addDetectedBeaconListener(beaconInfoRepository as BeaconScanner.DetectedBeaconListener)
        }
        if (locationProvider is BeaconLocationProvider) {
            beaconRepository.addOnBeaconsUpdatedListener((locationProvider as BeaconRepository.BaconRepositoryListener))
        }
    }

    private fun initBeaconRepository() {
        val beaconFactory = PropertyAdjustingBeaconFactory(timeProvider)
        beaconRepository = DetectedBeaconRepository(timeProvider, beaconFactory, maxBeaconAge)
    }

    /**
     * The minimum distance of 2.5 m and the fix timeout of 5 s are fixed here rather than taken
     * from constructor parameters.
     */
    private fun initBeaconLocationProvider() {
        val minDistance = Length.fromMeters(2.5)
        val fixTimeout = Duration.fromSeconds(5)

        locationProvider = BeaconLocationProvider(
                executor,
                timeProvider,
                beaconScanner,
                minDistance,
                fixTimeout,
                beaconLocationFactory,
        )
    }

    /**
     * Only the level, lat/lng, heading and speed weights and the minimum speed come from the
     * constructor; the calculators are built with no arguments.
     */
    private fun initBeaconLocationFactory() {
        beaconLocationFactory = FilteringBeaconLocationFactory(timeProvider,
                MultilaterationLatLngCalculator(),
                DistanceBasedAccuracyCalculator(),
                AverageAltitudeCalculator(),
                WeightedLevelCalculator(levelFilterWeight),
                WeightedAverageLatLngFilter(latLngFilterWeight),
                HeadingFilter(headingFilterWeight),
                SpeedFilter(speedFilterWeight),
                allowedMinSpeed
        )
    }

    /**
     * The 5-second duration and the 4 are fixed arguments and cannot be changed through the
     * constructor.
     */
    private fun initBeaconInfoRepository() {
        beaconInfoRepository = SimpleBeaconInfoRepository(beaconInfoProvider, executor, Duration.fromSeconds(5), 4)
    }
}

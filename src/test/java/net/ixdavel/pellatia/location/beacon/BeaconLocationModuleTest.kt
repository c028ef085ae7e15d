/*
 * Builds the beacon positioning chain by hand from the modules' provider methods and checks that
 * one round of detections gives one position near the site. The chain runs from a Retrofit-backed
 * beacon info repository on the stub server, through the discovery module's beacon repository, to
 * the location module's provider, which uses the calculators module's calculators and the location
 * module's filter. The scanner does nothing. Instead, the test first asks the info repository
 * about a point near the site, then pushes detections straight into the beacon repository. It then
 * drains the main looper so the provider's update reaches the collecting listener.
 */
package net.ixdavel.pellatia.location.beacon

import android.app.Application
import android.os.Looper

import com.google.gson.Gson

import java.util.concurrent.Executor

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner
import net.ixdavel.multiplatform.beacon.info.repository.SimpleBeaconInfoRepository
import net.ixdavel.multiplatform.beacon.model.BeaconLocation
import net.ixdavel.multiplatform.beacon.model.DetectedBeacon
import net.ixdavel.multiplatform.core.AndroidExecutor
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.location.beacon.provider.RetrofitBeaconInfoProvider
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.stubs.StubServers

import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The beacons of the site the backend (its stand-in) knows near the driver are detected, and
 * the beacon location provider that BeaconLocationModule builds turns them into a position on the
 * site (with the settings a courier has: no debug switches); a detected beacon the site does not list is left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeaconLocationModuleTest {

    /**
     * Robolectric's application, an Application here because of the Config annotation, used only
     * to load the preferences.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One wall-clock time source shared by the beacon factory, the beacon repository, the location
     * factory and the provider, so all of them stamp on the same clock.
     */
    private val clock = TimeProvider { System.currentTimeMillis() }

    @Test
    fun detectedSiteBeaconsGiveAPositionOnTheSite() {
        // The stub server must be running before its miscUrl is read for the Retrofit base URL
        // below.
        StubServers.start()
        // The global PreferenceManager is set up from the preferences_overview XML before any
        // provider is built.
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_overview) })

        // Retrofit rejects a base URL that does not end in a slash, hence the appended "/".
        val retrofit = Retrofit.Builder().baseUrl(StubServers.miscUrl + "/").client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        // The Retrofit provider is given an executor that runs each task at once on the calling
        // thread.
        val beaconInfoRepository = SimpleBeaconInfoRepository(
            RetrofitBeaconInfoProvider(retrofit.create(RetrofitBeaconInfoProvider.RetrofitProvider::class.java), Executor { it.run() }),
            AndroidExecutor("Beacon"), Duration.fromSeconds(5L), 4
        )
        val discovery = BeaconDiscoveryModule()
        // The same clock goes into both the beacon factory and the repository built from it.
        val beaconRepository = discovery.provideBeaconRepository(clock, discovery.providesBeaconFactory(clock), beaconInfoRepository)
        val calculators = BeaconCalculatorsModule()
        val module = BeaconLocationModule()
        // An inert scanner: it never scans and drops every listener, so detections reach the
        // repository only through the direct onBeaconDetected call below.
        val scanner = object : BeaconScanner {
            override val scanning = false
            override fun startScan(region: List<String>) {}
            override fun stopScan() {}
            override fun addDetectedBeaconListener(detectedBeaconListener: BeaconScanner.DetectedBeaconListener) {}
            override fun removeDetectedBeaconListener(detectedBeaconListener: BeaconScanner.DetectedBeaconListener) {}
        }
        // The provider gets the same repository, clock and scanner as the rest of the chain, plus
        // a location factory assembled from the calculators module and the location module's
        // filter.
        val beaconLocationProvider = module.provideBeaconLocationProvider(
            beaconRepository, clock, scanner,
            module.provideBeaconLocationFactory(
                clock, calculators.provideAccuracyCalculator(), calculators.provideAltitudeCalculator(),
                calculators.provideLevelCalculator(), calculators.provideBeaconLocationCalculator(), module.provideKalmanLatLngFilter()
            ),
            AndroidExecutor()
        )
        // Collects every location update; the assertion further down expects exactly one.
        val positions = mutableListOf<Location>()
        beaconLocationProvider.addLocationUpdateListener(object : LocationProvider.LocationUpdateListener {
            override fun onLocationUpdated(location: Location) {
                positions += location
            }
        })

        // Beacon info is requested for a point near the site before any detection is fed.
        beaconInfoRepository.updateBeaconInfo(null, LatLng(52.3765, 9.7410))
        // The first two detections share this uuid and the value 100 and differ in the next value
        // (1 and 2). The third has 7 in both places and is the one the assertion expects to drop
        // out, leaving two.
        val uuid = "f7826da6-4fa2-4e98-8024-bc5b71e0893e"
        (beaconRepository as BeaconScanner.DetectedBeaconListener).onBeaconDetected(listOf(
            DetectedBeacon(uuid, 100, 1, -62f, -59, Length.fromMeters(2.0)),
            DetectedBeacon(uuid, 100, 2, -80f, -59, Length.fromMeters(18.0)),
            DetectedBeacon(uuid, 7, 7, -70f, -59, Length.fromMeters(5.0))
        ))
        // Runs whatever was queued on the main looper, so an update posted there reaches the
        // listener before the assertions read the list.
        shadowOf(Looper.getMainLooper()).idle()

        // single() throws on zero or several updates, so this also checks that one detection round
        // yields exactly one position.
        val position = positions.single() as BeaconLocation
        assertEquals("only the site's two beacons count", 2, position.beacons.size)
        // Expected site point. The point used for the info request lies about 0.0001° north and
        // 0.0001° east of it, roughly 11 m and 7 m, so about 13 m apart, well inside the 30 m
        // tolerance.
        val site = LatLng(52.37660, 9.74090)
        assertTrue(Geodesy.pointToPointDistance(position.latLng, site) < Length.fromMeters(30))
    }
}

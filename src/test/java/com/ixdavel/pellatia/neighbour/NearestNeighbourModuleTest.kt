package com.ixdavel.pellatia.neighbour

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.preference.SwitchPreferenceCompat
import com.ixdavel.pellatia.neighbour.NearestNeighbourRepository.Neighbour
import com.ixdavel.pellatia.neighbour.communication.grpc.GrpcNearestNeighbourClient
import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.time.Duration as TimeSpan
import java.util.concurrent.Executors
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.feature.nearestneighbour.R as NeighbourR
import net.ixdavel.pellatia.mapbox.MapboxDelegate
import net.ixdavel.pellatia.mapbox.MapboxV9Delegate
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory
import net.ixdavel.pellatia.navigation.DrivingCourier
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.preferences.SettingsScreensTest
import net.ixdavel.pellatia.stubs.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The nearest-neighbour layer of the map screen, against the gRPC stand-in (address from the
 * service_config "neighbours" key): the courier switches on "Show nearby couriers" in the debug settings;
 * while the switch is on, the own GPS fixes are published and the position of another courier 300 m
 * away comes back and is drawn on the map with the courier icon, one 50 km away is not; a pause and
 * resume of the map screen within a second keeps it drawn; switching it off disconnects and empties
 * the layer. A probe session from another source, hidden until "all probes" is switched on, then
 * shows at its current position.
 */
@RunWith(RobolectricTestRunner::class)
class NearestNeighbourModuleTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() { StubServers.start() }
    }

    private lateinit var courier: DrivingCourier

    @After
    fun leave() {
        if (::courier.isInitialized) courier.leave()
    }

    @Test
    fun anotherCourierIsDrawnWhileTheSettingIsOn() {
        courier = DrivingCourier.onMapScreen()
        val activity = courier.map.get()
        val debug = SettingsScreensTest.openDebugScreen(activity)
        val switchKey = activity.getString(NeighbourR.string.setting_nearest_neighbour)
        val switch = debug.findPreference<SwitchPreferenceCompat>(switchKey)
        assertNotNull(switch!!.icon)
        assertFalse(switch.isChecked)
        SettingsScreensTest.click(debug, switchKey)

        val others = listOf("near" to fix(52.3755, 9.7364), "far" to fix(52.8255, 9.7320)).map { (session, position) ->
            GrpcNearestNeighbourClient(Handler(Looper.getMainLooper()), Executors.newSingleThreadScheduledExecutor(),
                config(session, "$session-device"), StubServers.neighbourTarget).apply { setup(); publish(position) }
        }

        val mapView = LoggedInCourier.find(activity.window.decorView, MapView::class.java)
        lateinit var map: MapboxMap
        mapView.getMapAsync { map = it }
        val source = map.style!!.getSourceAs<GeoJsonSource>("nearest-neighbour-source")!!
        // The courier stands still with GPS; each fix is published and answered with the neighbours.
        LoggedInCourier.until("the other courier is drawn") {
            courier.at(DrivingCourier.START_LATITUDE, DrivingCourier.START_LONGITUDE, 0f)
            points(source).isNotEmpty()
        }
        val neighbour = points(source).single()
        assertEquals("near", neighbour.getStringProperty("sessionId"))
        assertEquals(NearestNeighbourLayer.PELLATIA_COURIER_ICON, neighbour.getStringProperty("icon"))
        assertEquals(52.3755, (neighbour.geometry() as Point).latitude(), 1e-6)
        assertEquals(9.7364, (neighbour.geometry() as Point).longitude(), 1e-6)

        // The map screen pauses and resumes within a second (the courier glances at another app);
        // a second later the near courier is still drawn.
        courier.map.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(TimeSpan.ofMillis(1100))
        assertEquals(listOf("near"), points(source).map { it.getStringProperty("sessionId") })

        others.forEach { it.shutDown() }
        SettingsScreensTest.click(debug, switchKey)
        LoggedInCourier.until("the layer empties") { source.querySourceFeatures(null).isEmpty() }
    }

    @Test
    @Config(application = Application::class)
    fun aSessionShownByTheAllProbesSettingStartsAtItsCurrentPosition() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_debug) })
        val drawn = mutableListOf<Feature>()
        val symbols = object : LayerFactory {
            override fun createSymbolLayer(layerId: String, sourceId: String) = SymbolLayer(layerId, sourceId)
            override fun createSymbolLayer(layerId: String, sourceId: String, minZoomLevel: Float) = SymbolLayer(layerId, sourceId)
        }
        val layer = NearestNeighbourLayer("reference-line-layer", "reference-symbol-layer", symbols, null,
            Duration.fromMilliseconds(100L), 8, 32)
        layer.init(context, Runnable::run, Handler(Looper.getMainLooper()))
        layer.setMapBoxMapDelegate(object : MapboxDelegate by MapboxV9Delegate() {
            override fun updateSource(sourceId: String, featureCollection: FeatureCollection) {
                drawn += featureCollection.features()!!.filter { it.geometry() is Point }
            }
        })
        // A probe session from another source, 100 s from its first probe to its second, while only
        // the app's own couriers are shown.
        layer.onUpdate(listOf(0L to 52.0, 100_000L to 52.1).map { (time, latitude) ->
            Neighbour("probe", Location("gps", time, LatLng(latitude, 9.7), speed = Speed.fromKmh(30.0)),
                Duration.fromSeconds(30L), "PROBES", "probe.app")
        })
        try {
            // The layer ticks every 100 ms from 2 s on: some 15 ticks pass hidden before the setting goes on.
            Thread.sleep(3_500)
            android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(NeighbourR.string.setting_nearest_neighbour_all_probes), true).commit()
            LoggedInCourier.until("the probe session is drawn") { drawn.isNotEmpty() }

            // It shows where the session is after the hidden ticks (over 0.5 s on), not back at its first probe.
            assertTrue((drawn.first().geometry() as Point).latitude() > 52.0005)
        } finally {
            layer.clearAll()
            PreferenceManager.tearDown()
        }
    }

    private fun points(source: GeoJsonSource): List<Feature> =
        source.querySourceFeatures(null).filter { it.geometry() is Point }

    private fun fix(latitude: Double, longitude: Double) =
        Location("gps", System.currentTimeMillis(), LatLng(latitude, longitude), speed = Speed.fromKmh(30.0))

    private fun config(session: String, device: String) = object : GrpcNearestNeighbourClient.Config {
        override val sessionId = session
        override val deviceId = device
        override val applicationId = "pellatia.courier.android"
        override val maxNeighbourCount = 64
        override val radius = Length.fromKilometers(15.0)
        override val timePastOffset = Duration.fromSeconds(30L)
    }
}

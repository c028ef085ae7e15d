package com.ixdavel.pellatia.neighbour

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdavel.pellatia.neighbour.communication.grpc.GrpcNearestNeighbourClient
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.location.PassthroughLocationRepository
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.feature.nearestneighbour.R as NeighbourR
import net.ixdavel.pellatia.location.LocationDataSource
import net.ixdavel.pellatia.map.style.GmMapStyleProvider
import net.ixdavel.pellatia.map.style.MapStyle
import net.ixdavel.pellatia.mapbox.MapboxListenerDelegate
import net.ixdavel.pellatia.mapbox.MapboxMapView
import net.ixdavel.pellatia.mapbox.MapboxV9Delegate
import net.ixdavel.pellatia.mapbox.camera.MapboxCameraHandler
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.MapboxMapLayerManager
import net.ixdavel.pellatia.mapbox.layer.layerFactory.SymbolLayerFactory
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.stubs.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * F14, the nearest-neighbour layer as NearestNeighbourModule joins it, against the gRPC stand-in (address from
 * the service_config "neighbours" key): with the setting on, the own fixes of the location repository are
 * published, another courier's position comes back and is drawn on the map; switching the setting off
 * disconnects and empties the layer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearestNeighbourModuleTest {

    @Test
    fun anotherCourierIsDrawnWhileTheSettingIsOn() {
        StubServers.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PreferenceManager.initialize(AndroidPreference().apply { init(activity, R.xml.preferences_map) })
        PreferenceManager.storeBoolean(NeighbourR.string.setting_nearest_neighbour, true)
        // The stand-in marks positions with source "app", which the layer shows with the all-probes setting.
        PreferenceManager.storeBoolean(NeighbourR.string.setting_nearest_neighbour_all_probes, true)
        val handler = Handler(Looper.getMainLooper())

        val module = NearestNeighbourModule()
        val ownFixes = PassthroughLocationRepository()
        val ownConfig = config("own-session", "own-device")
        val client = module.providesNearestNeighbourClient(activity, handler, ownFixes, ownConfig)
        val contexts = object : ContextProvider {
            override fun getApplicationContext(): Context = activity.applicationContext
            override fun getActivityContext(): Context = activity
        }
        val layer = module.providesNearestNeighbourLayer(ownConfig, SymbolLayerFactory(contexts) { false }, client)
        module.providePreferenceAwareNearestNeighbourActivator(handler, activity, client, layer)
        val map = showMap(activity, contexts, layer)

        val other = GrpcNearestNeighbourClient(handler, Executors.newSingleThreadScheduledExecutor(),
            config("other-session", "other-device"), StubServers.neighbourTarget)
        other.setup()
        other.publish(fix(52.3760, 9.7400))

        val source = map.mapboxMap!!.style!!.getSourceAs<GeoJsonSource>("nearest-neighbour-source")!!
        // The courier's own fixes keep coming while the other courier is waited for.
        LoggedInCourier.until("the other courier is drawn") {
            ownFixes.onLocationUpdated(fix(52.3741, 9.7362))
            points(source).isNotEmpty()
        }
        val neighbour = points(source).single()
        assertEquals("other-session", neighbour.getStringProperty("sessionId"))
        assertEquals(52.3760, (neighbour.geometry() as Point).latitude(), 1e-6)
        assertEquals(9.7400, (neighbour.geometry() as Point).longitude(), 1e-6)

        other.shutDown()
        PreferenceManager.storeBoolean(NeighbourR.string.setting_nearest_neighbour, false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(source.querySourceFeatures(null).isEmpty())
    }

    private fun points(source: GeoJsonSource): List<Feature> =
        source.querySourceFeatures(null).filter { it.geometry() is Point }

    private fun showMap(activity: Activity, contexts: ContextProvider, vararg layers: MapboxLayer): MapboxMapView {
        val manager = MapboxMapLayerManager(contexts, Handler(Looper.getMainLooper()), Executor { it.run() }, MapboxV9Delegate())
        layers.forEach { manager.add(it) }
        val camera = MapboxCameraHandler(contexts, object : LocationDataSource {
            override fun getLocation() = fix(52.3741, 9.7362)
        }, StillCamera)
        val styles = GmMapStyleProvider()
        Mapbox.getInstance(activity, null, WellKnownTileServer.MapLibre)
        val mapView = MapboxMapView(activity, Executors.newSingleThreadExecutor(), styles.getMapStyleUrl(MapStyle.LIGHT),
            MapboxMapOptions(), manager, camera, MapboxListenerDelegate(), styles)
        camera.mapView = mapView
        manager.onMapViewCreated(mapView)
        mapView.onCreate(null)
        activity.setContentView(mapView)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        return mapView
    }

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

    private object StillCamera : NavigationCameraHandler {
        override fun addCameraUpdateListener(cameraUpdateListener: NavigationCameraHandler.CameraUpdateListener) {}
        override fun removeCameraUpdateListener(cameraUpdateListener: NavigationCameraHandler.CameraUpdateListener) {}
        override fun addCameraTrackingListener(cameraTrackingListener: NavigationCameraHandler.CameraTrackingListener) {}
        override fun removeCameraTrackingListener(cameraTrackingListener: NavigationCameraHandler.CameraTrackingListener) {}
        override fun startCameraTracking() {}
        override fun stopCameraTracking() {}
        override val cameraTrackingActive = false
    }
}

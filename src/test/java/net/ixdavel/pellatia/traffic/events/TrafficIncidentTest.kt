/*
 * Runs the map screen against StubServers with a DrivingCourier and checks the Mapbox style layers
 * that the traffic settings drive, reading the live MapboxMap obtained through getMapAsync.
 * switchAppearance is how every test toggles a setting: it opens the Settings appearance screen,
 * checks the titles of both switches, clicks one and backs out to the map. Two tests start a tour
 * and confirm the latest dialog before closing the drawer; one then queries the rendered traffic
 * features at a road crossing, the other taps an incident and follows it to the sheet,
 * text-to-speech and the logging endpoint. The third adds a traffic-lights layer itself and checks
 * that it hides as soon as the switch is turned off.
 */
package net.ixdavel.pellatia.traffic.events

import android.content.DialogInterface
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.SymbolLayer

import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.navigation.DrivingCourier
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.preferences.SettingsScreensTest
import net.ixdavel.pellatia.stubs.StubServers

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.feature.navigation.R as NavigationR
import net.ixdavel.pellatia.feature.trafficevents.R as TrafficR

/**
 * While navigating, the map's traffic layer follows the traffic-colouring switch of Settings →
 * "Appearance and map" and draws the backend's traffic tiles; an incident of the backend's incident
 * tiles, tapped on the map, opens the incident screen with its details, read out, and a thumbs-up
 * reaches the logging endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficIncidentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() { StubServers.start() }
    }

    /**
     * Each test assigns it first; leave() after the test reads it, so nothing that can fail may
     * come before the assignment.
     */
    private lateinit var courier: DrivingCourier

    @After
    fun leave() = courier.leave()

    @Test
    fun trafficColouringDrawsTheRoadsTrafficNearTheRoute() {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        courier.map.get().closeDrawer()
        val mapView = LoggedInCourier.find(courier.map.get().window.decorView, MapView::class.java)
        lateinit var map: MapboxMap
        // The next lines use map at once, so this relies on getMapAsync calling back synchronously
        // here; otherwise the lateinit read would throw.
        mapView.getMapAsync { map = it }
        switchTrafficColouring()
        // The setting changes the layer asynchronously, so its visibility is polled.
        LoggedInCourier.until("the traffic layer shows") {
            map.style!!.getLayer("relative-traffic-speed-layer")!!.visibility.value == Property.VISIBLE
        }
        assertTrue(mapView.isShown && mapView.width > 0)

        // The route runs south from the start across Goethestraße, whose traffic is held up (red).
        val road = StubServers.data.roads.first { it.name == "Goethestraße" }
        // The road's fromLatitude combined with the start longitude is the point where a route
        // running south from the start meets that road; its screen pixel is then queried.
        val crossing = map.projection.toScreenLocation(LatLng(road.fromLatitude, DrivingCourier.START_LONGITUDE))
        val traffic = map.queryRenderedFeatures(crossing, "relative-traffic-speed-layer")
        // Exactly one rendered feature of the layer must lie on that pixel: currentSpeed equals
        // road.speed, and speedRatio is speed over speedLimit, so a speed of 10 under a limit of
        // 50 gives 0.2, compared to within 1e-6.
        assertEquals(1, traffic.size)
        assertEquals(road.speed, traffic[0].getNumberProperty("currentSpeed").toInt())
        assertEquals(road.speed.toDouble() / road.speedLimit, traffic[0].getNumberProperty("speedRatio").toDouble(), 1e-6)

        // A second click toggles the setting back off, and the layer is expected to end up hidden,
        // not removed.
        switchTrafficColouring()
        LoggedInCourier.until("the traffic layer hides") {
            map.style!!.getLayer("relative-traffic-speed-layer")!!.visibility.value == Property.NONE
        }
    }

    @Test
    fun trafficLightsSwitchedOffHideAtOnce() {
        // No tour is started, because this test needs only the map style.
        courier = DrivingCourier.onMapScreen()
        val mapView = LoggedInCourier.find(courier.map.get().window.decorView, MapView::class.java)
        lateinit var map: MapboxMap
        mapView.getMapAsync { map = it }
        // The base style's traffic-lights layer, which the renderer stand-in's fetched style leaves out.
        map.style!!.addLayer(SymbolLayer("traffic-lights", "composite"))
        // The layer starts visible, so the later NONE can only come from the switch.
        assertEquals(Property.VISIBLE, map.style!!.getLayer("traffic-lights")!!.visibility.value)

        switchAppearance(NavigationR.string.key_settings_show_traffic_lights_on_map)
        // Checked without polling, so the layer has to be hidden by the time switchAppearance has
        // left the settings and settled.
        assertEquals(Property.NONE, map.style!!.getLayer("traffic-lights")!!.visibility.value)
    }

    private fun switchTrafficColouring() = switchAppearance(NavigationR.string.key_settings_map_traffic_coloring)

    /** Settings → "Appearance and map": the courier taps the switch of this key and goes back to the map. */
    private fun switchAppearance(key: Int) {
        val activity = courier.map.get()
        val appearance = SettingsScreensTest.openAppearanceScreen(activity)
        fun title(key: Int) = appearance.findPreference<Preference>(activity.getString(key))!!.title.toString()
        // Both switch titles are checked on every call, whichever key gets clicked, so any test
        // that toggles a setting also checks these texts.
        assertEquals(activity.getString(R.string.settings_map_traffic_coloring_text), title(NavigationR.string.key_settings_map_traffic_coloring))
        assertEquals(activity.getString(R.string.settings_show_traffic_lights_on_map_title), title(NavigationR.string.key_settings_show_traffic_lights_on_map))
        // A click toggles the stored value, so two calls with the same key switch it on and then
        // off again.
        SettingsScreensTest.click(appearance, activity.getString(key))
        activity.onBackPressed()
        // Two back presses are needed before no fragment tagged "preference" is left, which the
        // null lookup below checks after settle().
        activity.onBackPressed()
        LoggedInCourier.settle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("preference"))
    }

    @Test
    fun tappedIncidentIsShownReadOutAndRated() {
        // Auto-play is stored before the map screen starts, so the incident is read out as soon as
        // it is shown.
        PreferenceManager.storeBoolean(TrafficR.string.key_settings_auto_play_traffic_events, true)
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour()
        // The courier accepts the terms of use (asked at a first navigation start) and closes the drawer.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        courier.map.get().closeDrawer()
        val mapView = LoggedInCourier.find(courier.map.get().window.decorView, MapView::class.java)
        lateinit var map: MapboxMap
        mapView.getMapAsync { map = it }
        val trafficLayers = listOf("relative-traffic-speed-layer", "absolute-traffic-speed-layer")
        // Counts how many of the two speed layers are visible: none before the switch, exactly one
        // after it.
        fun trafficShown() = trafficLayers.count { map.style!!.getLayer(it)!!.visibility.value == Property.VISIBLE }
        assertEquals(0, trafficShown())
        switchTrafficColouring()
        LoggedInCourier.until("the traffic colouring shows") { trafficShown() == 1 }
        assertEquals(1, trafficShown())

        // The courier taps the incident's line on the map, once the following camera stands still.
        var camera: CameraPosition? = null
        // Passes only when two successive reads give the same position with a tilt above zero; the
        // also block keeps the current position for the next round, so the first round can never
        // pass.
        LoggedInCourier.until("the following camera stands still") {
            (map.cameraPosition == camera && map.cameraPosition.tilt > 0).also { camera = map.cameraPosition }
        }
        val incident = StubServers.data.incidents[0]
        val (latitude, longitude) = incident.line[0]
        // The first point of the incident's line is turned into the pixel that gets tapped.
        val pixel: PointF = map.projection.toScreenLocation(LatLng(latitude, longitude))
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same pixel, 50 ms apart and sharing the down time now, make a
        // tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pixel.x, pixel.y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pixel.x, pixel.y, 0))
        // Both the focused icon layer and the sheet's content text are polled, because the map
        // style and the sheet are updated separately.
        LoggedInCourier.until("the tapped incident is shown") {
            map.style?.getLayer("focused-INCIDENT-icon-layer")?.visibility?.value == Property.VISIBLE
                && (LoggedInCourier.inWindows(TrafficR.id.contentText) as TextView?)?.text?.toString() == incident.content
        }

        // The map shows the tapped incident alone (the focused layers), the overview layers hidden.
        assertEquals(Property.VISIBLE, map.style!!.getLayer("focused-INCIDENT-icon-layer")!!.visibility.value)
        assertEquals(Property.NONE, map.style!!.getLayer("INCIDENT-icon-layer-1")!!.visibility.value)
        fun text(id: Int) = (LoggedInCourier.inWindows(id) as TextView).text.toString()
        assertEquals("B6", text(TrafficR.id.roadNumberText))
        assertEquals("Hannover \u2794 Kassel", text(TrafficR.id.segmentText))
        assertEquals(incident.content, text(TrafficR.id.contentText))
        val textToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The incident counts as read out once the last TextToSpeech instance's shadow records the
        // content as the text it last synthesized to a file.
        LoggedInCourier.until("the incident is read out") { shadowOf(textToSpeech).lastSynthesizeToFileText == incident.content }

        LoggedInCourier.inWindows(TrafficR.id.thumbsUp).performClick()
        LoggedInCourier.settle()
        // The pressed thumb becoming visible shows the click took effect in the app before the
        // server side is checked.
        assertEquals(View.VISIBLE, LoggedInCourier.inWindows(TrafficR.id.thumbsUpPressed).visibility)
        // A log entry must hold both the incident id and GOOD.
        LoggedInCourier.until("the rating reaches the logging endpoint") {
            StubServers.backend.logEntries.any { it.contains(incident.id) && it.contains("GOOD") }
        }
    }
}

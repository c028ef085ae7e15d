package net.ixdavel.pellatia.navigation.emergencylane

import android.content.Context
import android.speech.tts.TextToSpeech
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView


import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.Growl
import net.ixdavel.pellatia.navigation.DrivingCourier
import net.ixdavel.pellatia.stubs.StubServers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * On a German motorway, a courier crawling in a jam gets the emergency-lane growl and its voice
 * message; speeding up again takes the growl away.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyLaneWarningTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() { StubServers.start() }

        private const val MESSAGE = "Traffic jam ahead: form an emergency lane!"
    }

    /** Whether the map screen's growl list holds a growl with this title. */
    private fun growlShown(view: View, title: String): Boolean = when (view) {
        is AdapterView<*> -> (0 until (view.adapter?.count ?: 0)).any { (view.adapter.getItem(it) as? Growl)?.title?.toString() == title }
        is ViewGroup -> (0 until view.childCount).any { growlShown(view.getChildAt(it), title) }
        else -> false
    }

    private lateinit var courier: DrivingCourier

    @After
    fun leave() = courier.leave()

    @Test
    fun crawlingOnTheMotorwayWarnsToFormAnEmergencyLane() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkCountryIso("de")
        courier = DrivingCourier.onMapScreen()
        // On the A7, heading south; the tour's first stop is in town.
        courier.at(52.4000, 9.8700, 0f)
        courier.withTour("Morgentour").startTour()
        val decor = courier.map.get().window.decorView

        // GPS fixes 10 m and 2 s apart at 18 km/h for 50 s (the detector checks the motorway every 20 s).
        val start = System.currentTimeMillis()
        fun drive(from: Int, until: Int, speed: Double) {
            for (i in from until until) {
                courier.sdk().updateLocation(Location(provider = "gps", timestamp = start + i * 2_000L,
                    latLng = LatLng(52.4000 - i * 0.00009, 9.8700), speed = Speed.fromMs(speed), heading = 180.0,
                    accuracy = Length.fromMeters(5.0)))
                LoggedInCourier.settle()
            }
        }
        drive(1, 26, 5.0)
        LoggedInCourier.until("the jam on the motorway is detected") {
            courier.state().routeProgress?.currentWaypoint?.roadClass == RoadClass.MOTORWAY && courier.map.get().trafficJamDetector.trafficJamDetected
        }
        assertEquals(RoadClass.MOTORWAY, courier.state().routeProgress?.currentWaypoint?.roadClass)
        assertTrue(courier.map.get().trafficJamDetector.trafficJamDetected)

        val textToSpeech: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        LoggedInCourier.until("the warning is spoken") { shadowOf(textToSpeech).lastSynthesizeToFileText == MESSAGE }
        assertTrue(growlShown(decor, MESSAGE))

        // Back to 90 km/h: the jam is over and the growl goes.
        drive(26, 29, 25.0)
        LoggedInCourier.until("the jam is over and its growl gone") {
            !courier.map.get().trafficJamDetector.trafficJamDetected && !growlShown(decor, MESSAGE)
        }
        assertFalse(courier.map.get().trafficJamDetector.trafficJamDetected)
        assertFalse(growlShown(decor, MESSAGE))

        // A slowdown that is over within the warning's 3 s delay warns of nothing.
        drive(29, 32, 5.0)
        assertTrue(courier.map.get().trafficJamDetector.trafficJamDetected)
        drive(32, 35, 25.0)
        assertFalse(courier.map.get().trafficJamDetector.trafficJamDetected)
        repeat(10) { LoggedInCourier.settle() }
        assertFalse(growlShown(decor, MESSAGE))
    }
}

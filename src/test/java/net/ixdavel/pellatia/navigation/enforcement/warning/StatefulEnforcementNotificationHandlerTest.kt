package net.ixdavel.pellatia.navigation.enforcement.warning

import android.speech.tts.TextToSpeech

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.navigation.DrivingCourier
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.stubs.StubServers

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

/**
 * The routing server's route holds a speed camera on Georgstraße; driving towards it, the courier
 * hears the warning sound (asset warning/enforcement.mp3) besides the spoken guidance.
 */
@RunWith(RobolectricTestRunner::class)
class StatefulEnforcementNotificationHandlerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() { StubServers.start() }
    }

    private lateinit var courier: DrivingCourier

    @After
    fun leave() = courier.leave()

    @Test
    fun speedCameraAheadIsAnnouncedWithTheWarningSound() {
        // Every sound the app plays: the spoken sentences are files the engine wrote (file: URIs), the
        // warning an asset (a file descriptor).
        val played = mutableListOf<String>()
        val name = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
        ShadowMediaPlayer.setMediaInfoProvider { source -> played += name.get(source) as String; ShadowMediaPlayer.MediaInfo(300, 0) }
        courier = DrivingCourier.onMapScreen()
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        // The courier has switched the speed-camera sound on in the settings.
        PreferenceManager.storeBoolean(R.string.key_settings_enforcement_audio_notification, true)
        courier.withTour("Morgentour").startTour()

        val camera = courier.route().enforcements.single()
        assertEquals(Route.Enforcement.Type.MAX_SPEED, camera.type)
        assertEquals(LatLng(52.3741, 9.7340), camera.position)

        // 290 m before the camera, the warning stage for 350 m is due as soon as the tracking speed is reached.
        courier.driveAlongRoute(40.0, 10.0, 10f)
        LoggedInCourier.until("the warning sound and the spoken warning") {
            played.any { !it.startsWith("file:") } && played.any { it.startsWith("file:") && it.contains("voice_notifications") }
        }
        assertTrue(played.toString(), played.any { it.startsWith("file:") && it.contains("voice_notifications") })
    }
}

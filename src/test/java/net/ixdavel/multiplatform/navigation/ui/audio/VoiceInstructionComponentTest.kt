/*
 * Builds a VoiceInstructionComponent on Robolectric's text-to-speech and media player shadows. It
 * then dispatches one instruction through the component's private dispatcher and waits until the
 * done callback receives the spoken text. Both components' singleton fields are cleared by
 * reflection first. NavigationSdk and SpeedTracker are dynamic proxies that answer by method name,
 * so no navigation session has to run.
 */
package net.ixdavel.multiplatform.navigation.ui.audio

import android.app.Application
import android.speech.tts.TextToSpeech

import java.lang.reflect.Proxy
import java.util.Locale

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionDispatcher
import net.ixdavel.pellatia.activity.LoggedInCourier

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * The component speaks through the shared AudioComponent player on the Android text-to-speech
 * engine; the engine's sentence file is then played by the media player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceInstructionComponentTest {

    /**
     * Every call on the proxied interface is answered from the method name alone; its arguments
     * are ignored.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    @Test
    fun dispatcherReportsTheInstructionDoneOncePlayed() {
        // Both components keep the first instance of the JVM: this test builds its own.
        AudioComponent::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        VoiceInstructionComponent::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Marks the default locale as available so the shadow engine accepts it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        // Every file the media player opens reports a 300 ms duration and no preparation delay, so
        // playback completes after 300 ms of shadow time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val speedTracker = proxy(SpeedTracker::class.java) { null }
        // Only getSpeedTracker returns a value; every other call on the proxy returns null.
        val navigationSdk = proxy(NavigationSdk::class.java) { name -> if (name == "getSpeedTracker") speedTracker else null }
        val component = VoiceInstructionComponent.init(RuntimeEnvironment.getApplication(), navigationSdk)
        // The result is set on the last engine created, so this must come after init, which
        // creates it.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)

        // The dispatcher is a private field and is read by reflection.
        val dispatcher = VoiceInstructionComponent::class.java.getDeclaredField("voiceInstructionDispatcher")
            .apply { isAccessible = true }.get(component) as VoiceInstructionDispatcher
        val instruction = VoiceInstructionContext(
            Length.fromMeters(200.0), Duration.fromSeconds(15), 1, LatLng(52.3759, 9.7320), TurnInfo(TurnCommand.LEFT)
        )
        val done = mutableListOf<String>()
        // The callback receives the text of the instruction once playback has finished.
        dispatcher.dispatch(instruction, "In 200 meters turn left", 0f) { done += it }

        LoggedInCourier.until("the instruction is played") { done.isNotEmpty() }
        // Exactly one entry, equal to the dispatched text, must arrive.
        assertEquals(listOf("In 200 meters turn left"), done)
    }
}

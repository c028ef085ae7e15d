/*
 * Speaks a fixed text by text-to-speech when a traffic jam is reported. This only happens if the
 * audio navigation instructions preference is on and at least the given interval has passed since
 * the last announcement. Updates reporting no jam never produce speech.
 */
package net.ixdavel.pellatia.navigation.emergencylane

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Timestamp
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamDetector
import net.ixdavel.pellatia.persistence.PreferenceManager

class EmergencyLaneVoiceNotificationManager(
        private val audioPlayer: AudioPlayer,
        private val voiceNotificationText: String,
        private val voiceNotificationInterval: Duration
) : TrafficJamDetector.OnTrafficJamDetectedListener {
    /**
     * This starts at timestamp zero, so the first reported jam is announced when the time elapsed
     * since zero is at least the interval.
     */
    private var timeOfLastDetection: Timestamp = Timestamp.fromSeconds(0)

    override fun onTrafficJamDetectedUpdated(isTrafficJamDetected: Boolean) {
        if (shouldDispatchVoiceNotification(isTrafficJamDetected)) {
            audioPlayer.playTextToSpeech(voiceNotificationText)
            // This is updated only when speech is played. The interval is therefore measured from
            // the last announcement, not from the last report of a jam.
            timeOfLastDetection = Timestamp.now()
        }
    }

    private fun shouldDispatchVoiceNotification(isTrafficJamDetected: Boolean): Boolean {
        // All three conditions must hold. The preference is read on every call, so toggling the
        // setting takes effect on the next update.
        return PreferenceManager.getBoolean(R.string.key_settings_audio_navigation_instructions)
                && Timestamp.now().delta(timeOfLastDetection) >= voiceNotificationInterval
                && isTrafficJamDetected
    }
}

/*
 * Reacts to the notifier's rating changes: each switch to INACCURATE turns the localized warning
 * text into a text-to-speech job for the player, when the feature flag is on at that moment. A
 * switch back to ACCURATE says nothing.
 */
package net.ixdavel.pellatia.thesis.accuracy.audio

import net.ixdavel.pellatia.thesis.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.audio.player.AudioJob
import net.ixdavel.pellatia.audio.player.AudioJobPlayer
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository

/**
 * Speaks a warning when the GPS fixes turn inaccurate during navigation, if the server feature
 * [FEATURE] is on.
 */
class AudioWarningLocationAccuracyHandler(
    private val contextProvider: ContextProvider,
    private val audioJobPlayer: AudioJobPlayer,
    gpsAccuracyNotifier: GpsAccuracyNotifier,
    private val featuresRepository: FeaturesRepository
) : GpsAccuracyNotifier.GpsAccuracyListener {

    companion object {
        const val FEATURE = "gps_accuracy_audio_warning"
    }

    init {
        gpsAccuracyNotifier.addGpsAccuracyListener(this)
    }

    override fun onGpsAccuracyChanged(gpsAccuracy: GpsAccuracyNotifier.GpsAccuracy) {
        // The notifier calls only on a change, so this speaks once per drop in accuracy. While the
        // flags are still unfetched the feature reads as off, and that drop passes silently.
        if (gpsAccuracy == GpsAccuracyNotifier.GpsAccuracy.INACCURATE && featuresRepository.isFeatureEnabled(FEATURE)) {
            val warning = contextProvider.applicationContext.getString(R.string.gps_inaccurate)
            audioJobPlayer.execute(AudioJob.Factory.createFromTextToSpeech(warning))
        }
    }
}

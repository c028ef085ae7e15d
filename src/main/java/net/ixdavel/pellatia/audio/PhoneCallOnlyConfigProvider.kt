/*
 * Supplies an audio configuration that sends spoken output as a phone call with ducking and a
 * one-second playback delay.
 */
package net.ixdavel.pellatia.audio

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.persistence.PreferenceManager

class PhoneCallOnlyConfigProvider : AudioConfigProvider {
    /**
     * The getter builds a new config on each read, so only the enabled flag follows the stored
     * preference and the other values are fixed.
     */
    override val audioConfig: AudioConfig
        get() = AudioConfig(
            enabled = PreferenceManager.getBoolean(R.string.key_settings_audio_enabled),
            desiredOutputType = AudioConfig.OutputType.PHONE_CALL,
            audioStream = 0,
            playbackDelay = Duration.fromSeconds(1),
            focusType = AudioConfig.FocusType.DUCK
        )
}

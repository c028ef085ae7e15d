/*
 * Holds the settings for one audio playback: target output, Android stream, optional delay and
 * volume, balance, focus behaviour and whether to show volume UI. The nested enums carry integer
 * codes, and their byValue lookups turn unknown codes into a fallback. Factory builds presets for
 * device, phone-call and car output, leaving other fields at their defaults.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.config

import android.media.AudioManager
import net.ixdavel.multiplatform.core.units.Duration

/**
 * Only desiredOutputType and audioStream have no default; audioStream takes an AudioManager stream
 * constant, as the Factory presets pass STREAM_VOICE_CALL or STREAM_MUSIC.
 */
data class AudioConfig(
    @Deprecated("Will be removed in future updates")
    val enabled: Boolean = true,
    val desiredOutputType: OutputType,
    val audioStream: Int,
    val playbackDelay: Duration? = null,
    val volume: Float? = null,
    val balance: Float = 0f,
    val focusType: FocusType = FocusType.DUCK,
    val showVolumeUi: Boolean = false,
) {
    enum class OutputType(val value: Int) {
        /**
         * Determine output type automatically
         */
        SYSTEM(0),

        /**
         * Plays through default TTS engine which is installed on device
         */
        DEVICE(1),

        /**
         * Plays through a phone call
         */
        PHONE_CALL(2),

        /**
         * Plays through the vehicles speakers
         */
        ANDROID_AUTO(3);

        companion object {
            /**
             * Codes 1 to 3 map to their constants, and any other code, 0 included, falls back to
             * SYSTEM, so byValue(7) returns SYSTEM.
             */
            fun byValue(value: Int): OutputType {
                return when (value) {
                    DEVICE.value -> DEVICE
                    PHONE_CALL.value -> PHONE_CALL
                    ANDROID_AUTO.value -> ANDROID_AUTO
                    else -> SYSTEM
                }
            }
        }
    }

    enum class FocusType(val value: Int) {
        /**
         * Do not request any audio focus
         */
        NONE(0),

        /**
         * Request transient focus but other playing audio should just be ducked
         */
        DUCK(1),

        /**
         * Request transient focus and all other playing audio should be suspended
         */
        SUSPEND(2);

        companion object {
            /**
             * Scans the constants for a matching code and returns NONE when none matches, so
             * byValue(5) requests no focus rather than the DUCK default of AudioConfig.
             */
            fun byValue(value: Int): FocusType {
                return values().firstOrNull { it.value == value } ?: NONE
            }
        }
    }


    object Factory {
        @JvmStatic
        @JvmOverloads
        fun craetaDeviceOnlyConfig(volume: Float? = null): AudioConfig =
            AudioConfig(
                desiredOutputType = OutputType.DEVICE,
                audioStream = AudioManager.STREAM_VOICE_CALL,
                volume = volume,
            )

        /**
         * Targets PHONE_CALL output and sets a playback delay that defaults to two seconds, while
         * focus stays DUCK.
         */
        @JvmStatic
        @JvmOverloads
        fun craetaVoiceCallConfig(
            volume: Float? = null,
            playbackDelay: Duration = Duration.fromSeconds(2L)
        ): AudioConfig =
            AudioConfig(
                desiredOutputType = OutputType.PHONE_CALL,
                audioStream = AudioManager.STREAM_VOICE_CALL,
                playbackDelay = playbackDelay,
                volume = volume,
            )

        /**
         * Uses the music stream, and suspendOtherAudio picks SUSPEND focus over DUCK.
         */
        @JvmStatic
        @JvmOverloads
        fun createAndroidAutoConfig(suspendOtherAudio: Boolean = false): AudioConfig =
            AudioConfig(
                desiredOutputType = OutputType.ANDROID_AUTO,
                audioStream = AudioManager.STREAM_MUSIC,
                focusType = if (suspendOtherAudio) FocusType.SUSPEND else FocusType.DUCK,
            )
    }
}

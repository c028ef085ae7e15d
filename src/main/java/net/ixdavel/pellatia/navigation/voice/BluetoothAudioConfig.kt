package net.ixdavel.pellatia.navigation.voice

import android.content.Context
import android.media.AudioManager

import kotlin.math.roundToInt

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.audio.AudioStreamHandler
import net.ixdavel.pellatia.audio.player.ConfigurableAudioJobPlayer
import net.ixdavel.pellatia.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager

/**
 * This audio config is used if the bluetooth voice command mode is activated.
 */
class BluetoothAudioConfig(
        private val contextProvider: ContextProvider,
        private val audioStreamHandler: AudioStreamHandler
) : ConfigurableAudioJobPlayer.AudioConfig {

    /**
     * Read on every access, so a change to the preference takes effect on the next query without
     * recreating this config.
     */
    override val enabled: Boolean
        get() = PreferenceManager.getBoolean("saved_voice_command_mode")

    /**
     * The target volume is either determined by the bluetooth settings in the app or the device setting (if not)
     */
    override val targetVolume: Int
        get() = if (appVolumeEnabled) appVolume else systemVolume

    /**
     * The current volume of the targeted audio stream.
     */
    override val systemVolume: Int
        get() = audioManager.getStreamVolume(audioStreamHandler.audioStream)

    override val systemMaxVolume: Int
        get() = audioManager.getStreamMaxVolume(audioStreamHandler.audioStream)

    /**
     * Mapping between the media audio stream and the ring audio stream. The relative ratio between the current
     * media volume and the maximum media volume is applied to the maximum ring volume, so both streams stay at the
     * same relative volume level. For instance: if the media volume is at 80% of its max volume, the resulting
     * volume is at 80% of the ring stream's max volume as well.
     */
    override val appVolume: Int
        get() {
            // Float division keeps the fraction. For example, music volume 12 of 15 gives 0.8,
            // while integer division would give 0 for anything below the maximum.
            val relativeMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
            // Scales the ratio to the ring stream's maximum. With a ring maximum of 7, 0.8 × 7 =
            // 5.6, which rounds to 6.
            return (audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) * relativeMediaVolume).roundToInt()
        }

    /**
     * appVolume is scaled to the ring stream's maximum, so it only applies when the targeted
     * stream is STREAM_RING.
     */
    override val appVolumeEnabled: Boolean
        get() = PreferenceManager.getBoolean(R.string.settings_key_bluetooth_audio_support) && audioStreamHandler.audioStream == AudioManager.STREAM_RING

    /**
     * Looked up on each access instead of being stored.
     */
    private val audioManager: AudioManager
        get() = contextProvider.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

/*
 * Sets playback loudness from AudioConfig.volume, a fraction clamped to 0..1, when a MediaPlayer
 * is prepared, and writes the stream's earlier level back on release. onPrepare converts the
 * fraction into a stream index and then takes one of three paths. For phone-call output it scales
 * only the player gain. For the voice-call stream it raises the stream to its maximum and scales
 * the player gain. Otherwise it sets the stream index directly. The level read before a change is
 * held in previousVolume until onRelease restores and clears it, so prepare and release are
 * expected in pairs on one instance.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.volume

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import kotlin.math.roundToInt

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.media.InterceptingMediaPlayerHandler

class VolumeAdjustingInterceptor(private val context: Context) : InterceptingMediaPlayerHandler.Interceptor {

    /**
     * Holds the stream level captured before the last change; null means there is nothing to
     * restore.
     */
    private var previousVolume: Int? = null
    /**
     * The one-time wait applies once per interceptor instance, not once per player.
     */
    private var initialWaitApplied = false

    private fun setPreviousVolume(value: Int?) {
        previousVolume = value
        if (value != null) {
            GMLog.d("Storing previous phone volume($value)")
        } else {
            GMLog.d("Clearing previously stored phone volume")
        }
    }

    override fun onPrepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        // A null volume skips all adjustment, including the initial wait.
        audioConfig.volume?.let { volume ->
            waitForFirstInitIfNeeded()
            val absVolume = adjustVolumeToStream(volume, audioConfig.audioStream)
            // For phone-call output no stream level is changed or stored.
            if (audioConfig.desiredOutputType == AudioConfig.OutputType.PHONE_CALL) {
                applyMediaPlayerVolume(mediaPlayer, audioConfig.audioStream, absVolume)
            } else {
                // Here the stream goes to its maximum and the requested loudness becomes player
                // gain. For example, volume 0.5 with a maximum of 5 gives index 3 (2.5 rounds up),
                // and a gain of (3/5)² = 0.36.
                if (audioConfig.audioStream == AudioManager.STREAM_VOICE_CALL) {
                    val phoneVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                    // A reported level above the maximum is not stored, so release will not write
                    // it back.
                    if (phoneVolume > audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)) {
                        setPreviousVolume(null)
                    } else {
                        setPreviousVolume(phoneVolume)
                    }

                    applyAudioStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        audioConfig.showVolumeUi
                    )
                    applyMediaPlayerVolume(mediaPlayer, AudioManager.STREAM_VOICE_CALL, absVolume)
                } else {
                    // For any other stream, the computed index itself is set on the stream, and
                    // the player gain is left as is.
                    val phoneVolume = audioManager.getStreamVolume(audioConfig.audioStream)
                    if (phoneVolume >
                        audioManager.getStreamMaxVolume(audioConfig.audioStream)
                    ) {
                        setPreviousVolume(null)
                    } else {
                        setPreviousVolume(phoneVolume)
                    }
                    applyAudioStreamVolume(
                        audioConfig.audioStream,
                        absVolume,
                        audioConfig.showVolumeUi
                    )
                }
            }
        }
    }

    private val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * For example, 1.4 is clamped to 1.0; with a maximum of 15, a volume of 0.7 gives 10.5, which
     * rounds to 11.
     */
    private fun adjustVolumeToStream(volume: Float, stream: Int): Int {
        val maxVolume = audioManager.getStreamMaxVolume(stream)
        val percentage = volume.coerceAtLeast(0f).coerceAtMost(1f)
        val absoluteVolume = (maxVolume * percentage).roundToInt()
        GMLog.d("Adjusting volume: [$absoluteVolume] -> [$percentage/$maxVolume]")
        return absoluteVolume
    }

    private fun waitForFirstInitIfNeeded() {
        if (!initialWaitApplied) {
            GMLog.d("Doing initial wait...")
            // This blocks the calling thread for one second before any stream level is read.
            Thread.sleep(INITIAL_WAIT_MS)
            initialWaitApplied = true
        }
    }

    override fun onRelease(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        // Restoring happens only when the config has a volume, mirroring onPrepare, which stores a
        // level only in that case.
        previousVolume
            ?.takeIf { audioConfig.volume != null }
            ?.let {
                GMLog.d("Applying previous volume($it)")
                applyAudioStreamVolume(audioConfig.audioStream, it, audioConfig.showVolumeUi)
            }
        // The value is cleared in every case, so a later release cannot restore the same level
        // again.
        setPreviousVolume(null)
    }

    private fun applyMediaPlayerVolume(mediaPlayer: MediaPlayer, audioStream: Int, volume: Int) {
        // The level is divided by the stream maximum and then squared. For example, half the
        // maximum becomes 0.5, which gives a gain of 0.25, and the maximum gives 1.0.
        val relativeVolume = volume / audioManager.getStreamMaxVolume(audioStream).toFloat()
        val volumeSquared = relativeVolume * relativeVolume // quadratic scale
        mediaPlayer.setVolume(volumeSquared, volumeSquared)
        mediaPlayer.setAudioStreamType(audioStream)
        GMLog.d("Applying MediaPlayer volume($volumeSquared)]")
    }

    private fun applyAudioStreamVolume(audioStream: Int, volume: Int, showVolumeUi: Boolean = false) {
        try {
            // The levels before and after are read only for logging. Any exception from these
            // calls is logged and swallowed, so playback continues at whatever level the stream
            // has.
            val previousVolume = audioManager.getStreamVolume(audioStream)
            audioManager.setStreamVolume(
                audioStream,
                volume,
                if (showVolumeUi) AudioManager.FLAG_SHOW_UI
                else 0,
            )
            val currentVolume = audioManager.getStreamVolume(audioStream)
            GMLog.d("Applying AudioStream[${audioStream}] volume | $previousVolume -> $currentVolume")
        } catch (e: Exception) {
            GMLog.e("Could not apply volume to stream - $e")
        }
    }

    private companion object {
        /**
         * Delay applied once before the first volume adjustment.
         */
        const val INITIAL_WAIT_MS = 1000L
    }
}

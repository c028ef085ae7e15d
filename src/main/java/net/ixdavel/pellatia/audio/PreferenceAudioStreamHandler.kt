/*
 * Routes audio through AudioManager according to a supplied configuration. The config's output
 * choice, Bluetooth state and music state decide the stream type, the delay, and which
 * speakerphone, SCO and mode settings prepare applies. prepare must come before playback and
 * release after it. release resets the shared AudioManager state and frees the player.
 */
package net.ixdavel.pellatia.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.audio.AudioStreamHandler.AudioOutput

class PreferenceAudioStreamHandler(private val context: Context, private val audioStreamConfig: AudioStreamConfig) : AudioStreamHandler {

    /**
     * Looked up from the context on every access rather than stored.
     */
    private val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Puts the device in normal audio mode as soon as the handler is built.
     */
    init {
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    override val audioStream: Int
        get() = when (audioOutput) {
            // With Bluetooth connected and no music playing, AUTO picks the ring stream; otherwise
            // it picks music.
            AudioOutput.AUTO -> when {
                audioStreamConfig.bluetoothConnected && !audioStreamConfig.musicPlaying -> AudioManager.STREAM_RING
                else -> AudioManager.STREAM_MUSIC
            }
            AudioOutput.DEVICE,
            AudioOutput.BLUETOOTH_HFP -> when {
                // Example: DEVICE with Bluetooth connected yields STREAM_VOICE_CALL, and without
                // Bluetooth it yields STREAM_MUSIC.
                audioStreamConfig.bluetoothConnected -> AudioManager.STREAM_VOICE_CALL
                else -> AudioManager.STREAM_MUSIC
            }
        }

    override val audioOutput: AudioOutput
        get() = audioStreamConfig.audioOutput

    override val playbackDelay: Duration
        get() = Duration.fromSeconds(when {
            // Example: hfpDelay 2 with Bluetooth connected and BLUETOOTH_HFP gives two seconds;
            // every other case gives zero.
            audioStreamConfig.bluetoothConnected && audioOutput == AudioOutput.BLUETOOTH_HFP -> audioStreamConfig.hfpDelay
            else -> 0L
        })

    override fun prepare(mediaPlayer: MediaPlayer) {
        GMLog.d(TAG, "${Thread.currentThread().id} prepare")
        when (audioOutput) {
            AudioOutput.AUTO -> when (audioStream) {
                AudioManager.STREAM_RING -> {
                    audioManager.mode = AudioManager.MODE_RINGTONE
                    audioManager.isSpeakerphoneOn = true
                    audioManager.isBluetoothScoOn = false
                }
                else -> {
                    audioManager.isSpeakerphoneOn = false
                    audioManager.isBluetoothScoOn = false
                }
            }
            AudioOutput.DEVICE -> {
                audioManager.isSpeakerphoneOn = true
                audioManager.isBluetoothScoOn = false
            }
            // Without a Bluetooth connection this branch changes no routing, and the stream falls
            // back to music.
            AudioOutput.BLUETOOTH_HFP -> if (audioStreamConfig.bluetoothConnected) {
                audioManager.isSpeakerphoneOn = false
                audioManager.isBluetoothScoOn = true
                audioManager.startBluetoothSco()
            }
        }
        // The stream type must be set before the synchronous prepare call.
        mediaPlayer.setAudioStreamType(audioStream)
        mediaPlayer.prepare()
    }

    override fun release(mediaPlayer: MediaPlayer) {
        GMLog.d(TAG, "${Thread.currentThread().id} release")
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = false
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
        mediaPlayer.release()
    }

    companion object {
        private const val TAG = "PreferenceAudioStreamHandler"
    }

    interface AudioStreamConfig {
        val audioOutput: AudioOutput
        val bluetoothConnected: Boolean
        val hfpDelay: Long
        val musicPlaying: Boolean
    }
}

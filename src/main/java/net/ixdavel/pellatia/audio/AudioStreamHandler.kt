/*
 * Describes how a MediaPlayer is readied and released, plus the stream, output and delay its
 * playback uses; outputs are keyed by integer id.
 */
package net.ixdavel.pellatia.audio

import android.media.MediaPlayer
import net.ixdavel.multiplatform.core.units.Duration

interface AudioStreamHandler {

    fun prepare(mediaPlayer: MediaPlayer)
    fun release(mediaPlayer: MediaPlayer)
    val audioStream: Int
    val audioOutput: AudioOutput
    val playbackDelay: Duration

    enum class AudioOutput(val id: Int) {
        AUTO(0), DEVICE(1), BLUETOOTH_HFP(2);

        companion object {
            /**
             * Unknown ids, such as 0 or 7, fall back to AUTO.
             */
            fun byId(id: Int): AudioOutput {
                return when (id) {
                    1 -> DEVICE
                    2 -> BLUETOOTH_HFP
                    else -> AUTO
                }
            }
        }
    }
}

/*
 * Requests and abandons audio focus through the older AudioManager focus calls, using the stream
 * that audioStreamHandler reports at the time of each request. No focus-change listener is
 * registered, so this class does not react when focus is lost.
 */
package net.ixdavel.pellatia.audio.player.focus

import android.content.Context
import android.media.AudioManager
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.audio.AudioStreamHandler

/**
 * Audio focus handling via the deprecated AudioManager focus API.
 */
class DeprecatedAudioFocusHandler(context: Context,
                                  private val audioStreamHandler: AudioStreamHandler) : AudioFocusHandler {

    companion object {
        const val TAG = "DeprecatedAudioFocusHandler"
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun request() {
        GMLog.d(TAG, "Requesting audio focus")
        // Transient focus that lets other audio keep playing at a lowered volume.
        audioManager.requestAudioFocus(null, audioStreamHandler.audioStream, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
    }

    override fun abandon() {
        GMLog.d(TAG, "Abandoning audio focus")
        audioManager.abandonAudioFocus(null)
    }
}

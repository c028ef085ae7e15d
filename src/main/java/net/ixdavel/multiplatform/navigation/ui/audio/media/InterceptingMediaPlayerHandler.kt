/*
 * Prepares and tears down a MediaPlayer according to an AudioConfig and lets a set of interceptors
 * act at both steps. prepare sets the stream type, runs each interceptor's onPrepare, then
 * prepares the player. release logs routing, runs each onRelease, then stops, resets and releases
 * the player. Creating the handler sets the system audio mode to normal.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import java.io.IOException
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig

class InterceptingMediaPlayerHandler(
    private val context: Context,
    private val interceptors: Set<Interceptor> = emptySet()
) : MediaPlayerHandler {

    init {
        // Reset the audio mode to normal
        getAudioManager().mode = AudioManager.MODE_NORMAL
    }

    private fun getAudioManager(): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun prepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        GMLog.d("Preparing $mediaPlayer with $audioConfig")
        mediaPlayer.setAudioStreamType(audioConfig.audioStream)

        // Interceptors run after the stream type is set and before prepare, so they can still
        // configure the player. An InterruptedException from one stops the rest and skips prepare.
        interceptors.forEach {
            it.onPrepare(mediaPlayer, audioConfig)
        }

        mediaPlayer.prepare()
    }

    override fun release(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        GMLog.d("Releasing $mediaPlayer with $audioConfig")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            GMLog.d(
                "RoutedDevice: ${mediaPlayer.routedDevice?.productName ?: ""}, ${mediaPlayer.routedDevice?.id ?: ""}"
            )
        }

        interceptors.forEach {
            it.onRelease(mediaPlayer, audioConfig)
        }

        // Errors from stop or reset are only logged, and finally still releases the player.
        try {
            mediaPlayer.stop()
            mediaPlayer.reset()
        } catch (e: Exception) {
            GMLog.e(e.toString())
        } finally {
            mediaPlayer.release()
        }
    }

    interface Interceptor {
        @Throws(InterruptedException::class)
        fun onPrepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig)
        fun onRelease(mediaPlayer: MediaPlayer, audioConfig: AudioConfig)
    }
}

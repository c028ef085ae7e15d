/*
 * Before playback with PHONE_CALL output, polls the AudioManager every 100 ms until Bluetooth SCO
 * is on or 3000 ms have passed, then logs the outcome; other outputs return at once.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.bluetooth

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.media.InterceptingMediaPlayerHandler

/**
 * For phone-call output on older Android versions: waits (at most [MAX_WAIT_MS]) until the
 * headset's SCO connection is up, so the start of the announcement is not cut off.
 */
class BluetoothHeadsetConnectionInterceptor(private val context: Context) : InterceptingMediaPlayerHandler.Interceptor {

    /**
     * Looked up on each access rather than stored.
     */
    private val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Suppress("DEPRECATION")
    override fun onPrepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        // Returns without waiting unless the output is PHONE_CALL and SCO can be used off call.
        if (audioConfig.desiredOutputType != AudioConfig.OutputType.PHONE_CALL ||
            !audioManager.isBluetoothScoAvailableOffCall
        ) return
        var waited = 0L
        // Blocks the calling thread for at most 30 polls; waited stops at 3000.
        while (!audioManager.isBluetoothScoOn && waited < MAX_WAIT_MS) {
            Thread.sleep(POLL_MS)
            waited += POLL_MS
        }
        // Playback goes on whether or not SCO came up; the log shows which.
        GMLog.d("Bluetooth SCO on: ${audioManager.isBluetoothScoOn} after ${waited}ms")
    }

    /**
     * No state to release.
     */
    override fun onRelease(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
    }

    private companion object {
        const val MAX_WAIT_MS = 3000L
        const val POLL_MS = 100L
    }
}

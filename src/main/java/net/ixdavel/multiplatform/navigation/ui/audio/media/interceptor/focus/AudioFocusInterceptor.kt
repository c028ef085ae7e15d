/*
 * Requests audio focus in onPrepare and abandons it in onRelease through an AudioFocusHandler,
 * skipping both for FocusType.NONE. The companion maps the focus type to the Android duration hint
 * that the handlers use.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.focus

import android.media.MediaPlayer
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.media.InterceptingMediaPlayerHandler

/**
 * Takes the audio focus the config asks for (duck or suspend other audio) before playback and
 * gives it back on release. FocusType.NONE leaves the focus alone.
 */
class AudioFocusInterceptor(private val focusHandler: AudioFocusHandler) : InterceptingMediaPlayerHandler.Interceptor {

    override fun onPrepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        if (audioConfig.focusType != AudioConfig.FocusType.NONE) {
            // The result is only logged; playback goes on even without focus.
            val granted = focusHandler.requestFocus(audioConfig)
            GMLog.d("Audio focus ${audioConfig.focusType} granted: $granted")
        }
    }

    override fun onRelease(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        // Mirrors the check in onPrepare, so abandon pairs with a request as long as the config's
        // focus type is the same at both calls.
        if (audioConfig.focusType != AudioConfig.FocusType.NONE) {
            focusHandler.abandonFocus(audioConfig)
        }
    }

    /**
     * Implementations such as Api26AudioFocusHandler hold whatever state they need to give back
     * the focus they took.
     */
    interface AudioFocusHandler {
        fun requestFocus(audioConfig: AudioConfig): Boolean
        fun abandonFocus(audioConfig: AudioConfig)
    }

    companion object {
        /**
         * SUSPEND asks other audio to pause for the announcement; every other focus type lets it
         * keep playing at lower volume.
         */
        internal fun durationHint(audioConfig: AudioConfig): Int =
            if (audioConfig.focusType == AudioConfig.FocusType.SUSPEND) {
                android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            } else {
                android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            }
    }
}

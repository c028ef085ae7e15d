/*
 * Requests and releases audio focus through the stream-based AudioManager calls and reports
 * whether a request was granted; one listener object is shared by both calls.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.focus

import android.content.Context
import android.media.AudioManager
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig

/**
 * Audio focus through the stream based calls of API 25 and below.
 */
@Suppress("DEPRECATION")
class DeprecatedAudioFocusHandler(private val context: Context) : AudioFocusInterceptor.AudioFocusHandler {

    /**
     * This listener does nothing, but it is kept as a single instance because abandonAudioFocus
     * finds the earlier request by this same listener object.
     */
    private val listener = AudioManager.OnAudioFocusChangeListener { }

    private val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Returns true only for AUDIOFOCUS_REQUEST_GRANTED; any other result gives false.
     */
    override fun requestFocus(audioConfig: AudioConfig): Boolean =
        audioManager.requestAudioFocus(
            listener,
            audioConfig.audioStream,
            AudioFocusInterceptor.durationHint(audioConfig)
        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    override fun abandonFocus(audioConfig: AudioConfig) {
        audioManager.abandonAudioFocus(listener)
    }
}

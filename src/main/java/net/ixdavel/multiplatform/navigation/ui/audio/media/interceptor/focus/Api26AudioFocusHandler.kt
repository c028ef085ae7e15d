/*
 * Requests and abandons audio focus with an AudioFocusRequest built from the config's stream type,
 * a speech content type and the duration hint that AudioFocusInterceptor derives from the focus
 * type.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.focus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig

/**
 * Audio focus through AudioFocusRequest (API 26 and above).
 */
@RequiresApi(Build.VERSION_CODES.O)
class Api26AudioFocusHandler(private val context: Context) : AudioFocusInterceptor.AudioFocusHandler {

    /**
     * Kept so abandonFocus can pass the same request object back to the AudioManager.
     */
    private var focusRequest: AudioFocusRequest? = null

    private val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun requestFocus(audioConfig: AudioConfig): Boolean {
        // Transient focus for SUSPEND, transient with ducking for other focus types.
        val request = AudioFocusRequest.Builder(AudioFocusInterceptor.durationHint(audioConfig))
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(audioConfig.audioStream)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .build()
        // A second request replaces the stored one, so only the latest is abandoned later.
        focusRequest = request
        // Only an immediate grant counts; any other result gives false.
        return audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    override fun abandonFocus(audioConfig: AudioConfig) {
        // Does nothing when no request is stored; clearing it makes a repeated abandon a no-op.
        focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        focusRequest = null
    }
}

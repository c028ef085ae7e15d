/*
 * Sets the MediaPlayer's left and right volumes from the config balance before playback; a balance
 * of zero leaves the volumes as they are.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.balance

import android.media.MediaPlayer
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.media.InterceptingMediaPlayerHandler

/**
 * Pans the player by AudioConfig.balance: -1 is left only, 0 both sides (left untouched), 1 right
 * only.
 */
class BalanceAdjustingInterceptor : InterceptingMediaPlayerHandler.Interceptor {

    override fun onPrepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        // Out-of-range values are clamped, so 2.5 acts as 1.
        val balance = audioConfig.balance.coerceIn(-1f, 1f)
        if (balance != 0f) {
            // Positive balance lowers only the left side: 0.5 gives [0.5, 1]; negative lowers only
            // the right: -0.25 gives [1, 0.75].
            val left = 1f - balance.coerceAtLeast(0f)
            val right = 1f + balance.coerceAtMost(0f)
            GMLog.d("Applying balance($balance) -> [$left, $right]")
            mediaPlayer.setVolume(left, right)
        }
    }

    /**
     * Nothing to undo, as the volume belongs to this player alone.
     */
    override fun onRelease(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
    }
}

/*
 * Contract for readying a MediaPlayer for playback under an AudioConfig and freeing it afterwards.
 * prepare may throw IO or interruption errors.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media

import android.media.MediaPlayer
import java.io.IOException
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig

interface MediaPlayerHandler {
    @Throws(IOException::class, InterruptedException::class)
    fun prepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig)
    fun release(mediaPlayer: MediaPlayer, audioConfig: AudioConfig)
}

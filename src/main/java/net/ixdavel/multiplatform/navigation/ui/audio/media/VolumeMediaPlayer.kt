/*
 * Extends MediaPlayer so the last volume applied through either setVolume overload is kept and
 * returned by getVolume, which gives null until any volume is set.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media

import android.media.MediaPlayer
import net.ixdavel.multiplatform.core.logging.GMLog

class VolumeMediaPlayer : MediaPlayer() {

    data class Volume(val left: Float, val right: Float)

    private var volume: Volume? = null
    fun getVolume(): Volume? = volume

    fun setVolume(volume: Volume) {
        setVolume(volume.left, volume.right)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        GMLog.d("setVolume(leftVolume=$leftVolume, rightVolume=$rightVolume)")
        super.setVolume(leftVolume, rightVolume)
        // Stored only after super.setVolume returns, so if that call throws, the previous value
        // stays.
        this.volume = Volume(leftVolume, rightVolume)
    }
}

package net.ixdavel.pellatia.audio

import android.content.Context
import android.media.AudioManager
import net.ixdavel.multiplatform.core.utils.BluetoothUtils

/**
 * Device audio state for the app's checks: the media volume step, a connected Bluetooth headset
 * and music playing elsewhere.
 */
object AudioUtils {

    /** Current media stream volume as the device's volume step (0 is muted). */
    fun getVolume(context: Context): Int =
        audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC)

    fun isBluetoothConnected(): Boolean = BluetoothUtils.isBluetoothConnected

    fun isMusicActive(context: Context): Boolean = audioManager(context).isMusicActive

    private fun audioManager(context: Context) =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

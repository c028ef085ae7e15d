/*
 * Listens for headset audio state broadcasts and cancels the AudioPlayer's current job once the
 * audio link reports disconnected, logging the cancel.
 */
package net.ixdavel.multiplatform.navigation.ui.audio

import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer

/**
 * Cancels the playing audio job when the headset's audio connection drops.
 */
class AudioJobCancelingBluetoothHeadsetStateBroadcastReceiver(
    private val audioPlayer: AudioPlayer
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the extra counts as disconnected, so it also cancels a playing job.
        val state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
        if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && audioPlayer.isAudioJobPlaying()) {
            GMLog.d("Headset audio disconnected -> canceling audio job")
            audioPlayer.cancelPlayingAudioJob()
        }
    }
}

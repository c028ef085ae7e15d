package net.ixdavel.multiplatform.navigation.ui.audio

import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer

/**
 * Stops a Bluetooth SCO connection that comes up while no audio job plays, so the headset does
 * not stay in call mode.
 */
class BluetoothScoStoppingBroadcastReceiver(
    private val context: Context,
    private val audioPlayer: AudioPlayer
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
        if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED && !audioPlayer.isAudioJobPlaying()) {
            GMLog.d("SCO connected without audio job -> stopping SCO")
            val audioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.stopBluetoothSco()
        }
    }
}

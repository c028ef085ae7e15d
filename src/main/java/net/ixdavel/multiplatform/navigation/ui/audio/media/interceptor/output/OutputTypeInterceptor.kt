/*
 * Routes audio for playback according to AudioConfig.desiredOutputType by toggling the shared
 * AudioManager speakerphone and Bluetooth SCO flags when a MediaPlayer is prepared. It tears down
 * the SCO link on release. onPrepare dispatches to one of three open setup methods, which
 * subclasses may override. onRelease looks only at the current SCO flag, so it stops SCO whenever
 * that flag is on at release time.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.output

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.media.InterceptingMediaPlayerHandler

/**
 * Routing is written to the AudioManager rather than to the player, so the MediaPlayer argument is
 * not used here.
 */
open class OutputTypeInterceptor(private val context: Context) : InterceptingMediaPlayerHandler.Interceptor {

    override fun onPrepare(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        when (audioConfig.desiredOutputType) {
            AudioConfig.OutputType.SYSTEM -> setupDefaultOutput()
            AudioConfig.OutputType.DEVICE -> setupDeviceSpeakerOutput()
            AudioConfig.OutputType.PHONE_CALL -> setupHfpOutput()
            else -> {}
        }
    }

    open fun setupDefaultOutput() {
        GMLog.d("[${Thread.currentThread().id}]: setupDefaultOutput")
        audioManager.isSpeakerphoneOn = false
        @Suppress("DEPRECATION")
        audioManager.isBluetoothScoOn = false
    }

    open fun setupDeviceSpeakerOutput() {
        GMLog.d("[${Thread.currentThread().id}]: setupDeviceSpeakerOutput")
        audioManager.isSpeakerphoneOn = true
        @Suppress("DEPRECATION")
        audioManager.isBluetoothScoOn = false
    }

    open fun setupHfpOutput() {
        GMLog.d("[${Thread.currentThread().id}]: setupHfpOutput")
        audioManager.isSpeakerphoneOn = false
        @Suppress("DEPRECATION")
        audioManager.isBluetoothScoOn = true
        // From API 28 on, the SCO audio link is also requested explicitly after the flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            audioManager.startBluetoothSco()
        } else {
            @Suppress("DEPRECATION")
            audioManager.isBluetoothScoOn = true
        }
    }

    override fun onRelease(mediaPlayer: MediaPlayer, audioConfig: AudioConfig) {
        // If the SCO flag is off at release, nothing is done.
        if (@Suppress("DEPRECATION") audioManager.isBluetoothScoOn) {
            disconnectHfpConnection()
        }
    }

    open fun disconnectHfpConnection() {
        audioManager.stopBluetoothSco()
        @Suppress("DEPRECATION")
        audioManager.isBluetoothScoOn = false
    }

    /**
     * This is looked up from the context on every access and is not cached.
     */
    protected val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

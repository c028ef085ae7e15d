/*
 * Builds the audio configuration from user preferences and the live Bluetooth and media state.
 * getOutputType decides between DEVICE, PHONE_CALL and SYSTEM. The stream, the playback delay and
 * the forced-device check are all derived from that choice or from the same inputs. Each helper
 * queries the preferences, the Bluetooth adapter and the AudioManager again, so one config read
 * performs several independent checks.
 */
package net.ixdavel.pellatia.audio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.R as AppR

class PreferencesAudioConfigProvider(private val contextProvider: ContextProvider) :
    AudioConfigProvider {

    private companion object {
        /**
         * This delay applies only when the output is not DEVICE and the stream is 0.
         */
        const val DEFAULT_HFP_DELAY_SEC = 2L
        /**
         * This is the divisor that turns the stored volume into a fraction: a stored 75 becomes
         * 0.75.
         */
        const val MAX_VOLUME = 100f
    }

    override val audioConfig: AudioConfig
        get() {
            // Each access builds a fresh config, so preference or headset changes show up on the
            // next read.
            return AudioConfig(
                enabled = PreferenceManager.getBoolean(R.string.key_settings_audio_enabled),
                desiredOutputType = getOutputType(),
                audioStream = getAudioStream(),
                playbackDelay = getPlaybackDelay(),
                focusType = if (PreferenceManager.getBoolean(AppR.string.key_settings_audio_focus_mode_suspend)) {
                    AudioConfig.FocusType.SUSPEND
                } else {
                    AudioConfig.FocusType.DUCK
                },
                volume = getAppVolume(),
                showVolumeUi = PreferenceManager.getBoolean(AppR.string.key_settings_show_native_volume_ui)
            )
        }

    /**
     * A missing volume preference falls back to 0, which gives 0f. A null result, meaning no app
     * volume, is returned only when the app-volume switch is off.
     */
    private fun getAppVolume(): Float? {
        val volume: Int? =
            PreferenceManager.getInt(AppR.string.key_settings_audio_app_volume_value) ?: 0
        val enabled = PreferenceManager.getBoolean(AppR.string.key_settings_audio_app_volume)
        return if (enabled) volume?.let { it.toFloat() / MAX_VOLUME } else null
    }

    private fun getPlaybackDelay(): Duration? {
        // Trace: PHONE_CALL gives stream 0 and so a 2-second delay. DEVICE gives null. SYSTEM
        // means forced device output was false, which gives stream 3 and so null.
        return if (getOutputType() != AudioConfig.OutputType.DEVICE && getAudioStream() == 0) {
            Duration.fromSeconds(DEFAULT_HFP_DELAY_SEC)
        } else {
            null
        }
    }

    /**
     * Only SYSTEM reaches the else branch. Here the forced-device check is evaluated again against
     * the current headset and music state.
     */
    private fun getAudioStream(): Int {
        return when (getOutputType()) {
            AudioConfig.OutputType.PHONE_CALL, AudioConfig.OutputType.DEVICE -> 0
            else -> {
                if (getForceDeviceOutput()) 0 else 3
            }
        }
    }

    /**
     * All four must hold: telephone output is off, Bluetooth audio support is on, a headset is
     * connected, and no music is playing.
     */
    private fun getForceDeviceOutput(): Boolean {
        return !PreferenceManager.getBoolean(AppR.string.key_settings_audio_telephone_output) &&
                PreferenceManager.getBoolean(AppR.string.key_settings_audio_bluetooth_audio_support) &&
                isBluetoothHeadsetConnected() && !isMusicActive(contextProvider.applicationContext)
    }

    /**
     * Order matters: forced device output wins first. PHONE_CALL needs both the telephone-output
     * preference and a connected headset. Everything else falls to SYSTEM.
     */
    private fun getOutputType(): AudioConfig.OutputType = when {
        getForceDeviceOutput() -> AudioConfig.OutputType.DEVICE
        PreferenceManager.getBoolean(AppR.string.key_settings_audio_telephone_output) && isBluetoothHeadsetConnected() -> {
            AudioConfig.OutputType.PHONE_CALL
        }
        else -> {
            AudioConfig.OutputType.SYSTEM
        }
    }

    /**
     * Returns false when there is no adapter, when the adapter is disabled, or when any exception
     * is thrown; the exception is logged.
     */
    fun isBluetoothHeadsetConnected(): Boolean {
        var isConnected = false
        try {
            var mBluetoothAdapter: BluetoothAdapter? =
                BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled) {
                    mBluetoothAdapter = null
                }
                if (mBluetoothAdapter != null) {
                    isConnected = BluetoothProfile.STATE_CONNECTED ==
                            mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                }
            }
        } catch (e: Exception) {
            GMLog.e(e.toString())
        }
        return isConnected
    }

    private fun isMusicActive(context: Context): Boolean {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return manager.isMusicActive
    }
}

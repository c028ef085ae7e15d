/*
 * Builds one process-wide audio player and exposes it, together with the active audio config,
 * through companion properties. init builds the default media player handler and initializes the
 * text-to-speech handler. It then constructs the instance, whose init block hands both handlers to
 * the job factories before the configurable player is created, and optionally registers Bluetooth
 * headset receivers. The default media handler wraps playback in interceptors chosen by API level
 * and device manufacturer, and calls after the first only log a warning and keep the first
 * instance and its settings.
 */
package net.ixdavel.multiplatform.navigation.ui.audio

import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.multiplatform.navigation.ui.audio.media.InterceptingMediaPlayerHandler
import net.ixdavel.multiplatform.navigation.ui.audio.media.MediaPlayerHandler
import net.ixdavel.multiplatform.navigation.ui.audio.media.MediaPlayerJobFactory
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.balance.BalanceAdjustingInterceptor
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.bluetooth.BluetoothHeadsetConnectionInterceptor
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.focus.Api26AudioFocusHandler
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.focus.AudioFocusInterceptor
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.focus.DeprecatedAudioFocusHandler
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.output.OutputTypeInterceptor
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.output.SamsungApi29AndLowerOutputTypeInterceptor
import net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.volume.VolumeAdjustingInterceptor
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.audio.player.ConfigurableAudioPlayer
import net.ixdavel.multiplatform.navigation.ui.audio.tts.AndroidTextToSpeechHandler
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechHandler
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechJobFactory

class AudioComponent private constructor(
    context: Context,
    private val audioConfigProvider: AudioConfigProvider,
    mediaPlayerHandler: MediaPlayerHandler,
    textToSpeechHandler: TextToSpeechHandler
) {
    companion object {
        /**
         * Reading either companion property before init throws, since this lateinit field is still
         * unset.
         */
        private lateinit var INSTANCE: AudioComponent

        val audioPlayer: AudioPlayer
            get() = INSTANCE.audioPlayer
        val audioConfig: AudioConfig
            get() = INSTANCE.audioConfigProvider.audioConfig

        /**
         * Generates Java overloads for the defaulted parameters; defaults are evaluated on every
         * call, so the handlers are constructed even when the instance already exists and the
         * arguments go unused.
         */
        @JvmOverloads
        fun init(
            context: Context,
            audioConfigProvider: AudioConfigProvider = object : AudioConfigProvider {
                override val audioConfig = AudioConfig(
                    desiredOutputType = AudioConfig.OutputType.DEVICE,
                    audioStream = AudioManager.STREAM_MUSIC
                )
            },
            mediaPlayerHandler: MediaPlayerHandler = createMediaPlayerHandler(context),
            textToSpeechHandler: TextToSpeechHandler = AndroidTextToSpeechHandler(context),
            stopBluetoothScoWhenNoAudioJobPlays: Boolean = true,
            stopAudioJobOnDisconnectBluetoothHeadset: Boolean = true
        ) {
            if (!::INSTANCE.isInitialized) {
                // Runs before construction, so the handler is already initialized when the job
                // factory receives it.
                textToSpeechHandler.initialize(context)

                INSTANCE = AudioComponent(
                    context = context,
                    audioConfigProvider = audioConfigProvider,
                    mediaPlayerHandler = mediaPlayerHandler,
                    textToSpeechHandler = textToSpeechHandler
                )

                // Register receiver for Bluetooth headset audio state.
                // Note: Will apply for any state change (not only connect and disconnect).
                if (stopAudioJobOnDisconnectBluetoothHeadset) {
                    // Registered after INSTANCE is set because the audioPlayer getter used here
                    // reads INSTANCE and would throw before it.
                    context.registerReceiver(
                        AudioJobCancelingBluetoothHeadsetStateBroadcastReceiver(audioPlayer),
                        IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                    )
                }
                // When both flags are true, two receivers listen for the same action and each gets
                // every headset audio state broadcast on its own.
                if (stopBluetoothScoWhenNoAudioJobPlays) {
                    context.registerReceiver(
                        BluetoothScoStoppingBroadcastReceiver(context, audioPlayer),
                        IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                    )
                }

            } else {
                GMLog.w("AudioPlayer already created -> serving previous object")
            }
        }

        private fun createMediaPlayerHandler(context: Context): InterceptingMediaPlayerHandler {
            return InterceptingMediaPlayerHandler(
                context,
                setOfNotNull(
                    getOutputTypeInterceptor(context),
                    AudioFocusInterceptor(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            Api26AudioFocusHandler(context)
                        else
                            DeprecatedAudioFocusHandler(context)
                    ),
                    VolumeAdjustingInterceptor(context),
                    BalanceAdjustingInterceptor(),
                    BluetoothHeadsetConnectionInterceptor(context)
                        .takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.P }
                )
            )
        }

        /**
         * The special interceptor needs both SDK 29 or lower and an exact, case-sensitive match on
         * MANUFACTURER_SAMSUNG. SDK 30 gets the plain one regardless of maker, as does SDK 29 from
         * any other manufacturer.
         */
        private fun getOutputTypeInterceptor(context: Context): OutputTypeInterceptor =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && Build.MANUFACTURER == MANUFACTURER_SAMSUNG
            ) {
                SamsungApi29AndLowerOutputTypeInterceptor(context)
            } else {
                OutputTypeInterceptor(context)
            }

        private const val MANUFACTURER_SAMSUNG = "samsung"
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * audioPlayer is built and the global factories already hold these handlers when the player is
     * created.
     */
    init {
        MediaPlayerJobFactory.mediaPlayerHandler = mediaPlayerHandler
        TextToSpeechJobFactory.textToSpeechHandler = textToSpeechHandler
    }

    /**
     * Internal, so outside code reaches it only through the companion property.
     */
    internal val audioPlayer: AudioPlayer = ConfigurableAudioPlayer(context, audioConfigProvider)
}

/*
 * Connects navigation voice instructions to the shared audio player as a singleton. Construction
 * first makes sure AudioComponent is initialized, then builds a locale-based string generator and
 * a dispatcher that speaks each instruction through AudioComponent, and hands both, with the SDK,
 * to a NavigationVoiceInstructionHandler. The enabled property forwards to that handler, and init
 * returns the first instance created, ignoring the arguments of later calls.
 */
package net.ixdavel.multiplatform.navigation.ui.audio

import android.content.Context
import android.media.AudioManager
import java.util.Locale
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob
import net.ixdavel.multiplatform.navigation.ui.locale.LanguageProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.NavigationVoiceInstructionHandler
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionDispatcher
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.LocaleVoiceInstructionStringGenerator

class VoiceInstructionComponent private constructor(
    context: Context,
    navigationSdk: NavigationSdk,
    audioConfigProvider: AudioConfigProvider,
    locale: Locale,
) {

    /**
     * Declared before the properties so it runs first, since the dispatcher reads
     * AudioComponent.audioPlayer whenever it speaks. If AudioComponent was already initialized,
     * the audioConfigProvider passed here is not used and the earlier provider supplies the
     * config.
     */
    init {
        AudioComponent.init(context, audioConfigProvider)
    }

    private val voiceInstructionStringGenerator = LocaleVoiceInstructionStringGenerator(object : LanguageProvider {
        // Both codes come from the locale captured at construction, not from the current default
        // locale.
        override fun getLanguageCode(): String = locale.language
        override fun getRegionCode(): String? = locale.country
    })

    private val voiceInstructionDispatcher = object : VoiceInstructionDispatcher {
        override fun dispatch(
            voiceInstructionContext: VoiceInstructionContext,
            voiceInstructionText: String,
            balance: Float,
            onDone: (voiceInstructionText: String) -> Unit
        ) {
            // copy returns a new config with only the balance replaced, so a per-instruction
            // balance never alters the config the provider returns.
            AudioComponent.audioPlayer.playTextToSpeech(
                text = voiceInstructionText,
                config = AudioComponent.audioConfig.copy(
                    balance = balance,
                ),
                callback = object : AudioJob.Callback {
                    override fun onStart() = Unit

                    // Only successful completion reports back; start and error are ignored, so
                    // onDone is not called for an instruction that fails.
                    override fun onDone(routedDevice: String?) = onDone.invoke(voiceInstructionText)

                    override fun onError(exception: Exception) = Unit
                },
            )
        }
    }

    private val voiceInstructionHandler = NavigationVoiceInstructionHandler(
        navigationSdk = navigationSdk,
        voiceInstructionStringGenerator = voiceInstructionStringGenerator,
        voiceInstructionDispatcher = voiceInstructionDispatcher,
    )

    /**
     * Not stored here; reads and writes go straight to the handler.
     */
    var enabled: Boolean
        get() = voiceInstructionHandler.enabled
        set(value) {
            voiceInstructionHandler.enabled = value
        }

    companion object {
        private lateinit var INSTANCE: VoiceInstructionComponent

        @JvmOverloads
        fun init(
            context: Context,
            navigationSdk: NavigationSdk,
            locale: Locale = Locale.getDefault(),
            audioConfigProvider: AudioConfigProvider = object : AudioConfigProvider {
                override val audioConfig = AudioConfig(
                    desiredOutputType = AudioConfig.OutputType.DEVICE,
                    audioStream = AudioManager.STREAM_MUSIC
                )
            },
        ): VoiceInstructionComponent {
            // The guard keeps one instance, so a second call with another SDK or locale returns
            // the first instance unchanged.
            if (!::INSTANCE.isInitialized) {
                INSTANCE = VoiceInstructionComponent(
                    context = context,
                    navigationSdk = navigationSdk,
                    audioConfigProvider = audioConfigProvider,
                    locale = locale,
                )
            } else {
                GMLog.w("VoiceInstructionHandler already created -> serving previous object")
            }
            return INSTANCE
        }
    }
}

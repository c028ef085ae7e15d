/*
 * Wires the Dagger singletons that turn navigation events into spoken or notification-only
 * instructions. The instruction handler receives the string generator and dispatcher provided
 * here, plus every bound interceptor, and its enabled flag follows two audio preferences. The
 * dispatcher picks text-to-speech or notification delivery per instruction from a third
 * preference, and both paths share the injected audio player, whose playing job is cancelled when
 * navigation stops. A separate voice message handler is hooked to the SDK's initial-route event.
 */
package net.ixdavel.pellatia.speech

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.ui.locale.LanguageProvider
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.NavigationVoiceInstructionHandler
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionDispatcher
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionHandler
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.LocaleVoiceInstructionStringGenerator
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.navigation.voice.NavigationVoiceMessageHandler
import net.ixdavel.pellatia.persistence.PreferenceManager

@Module
class VoiceInstructionsModule {

    @Provides
    @Singleton
    fun provideVoiceInstructionHandler(
        navigationSdk: NavigationSdk,
        voiceInstructionDispatcher: VoiceInstructionDispatcher,
        voiceInstructionStringGenerator: VoiceInstructionStringGenerator,
        routeDetachStateProvider: RouteDetachStateProvider,
        interceptor: @JvmSuppressWildcards List<VoiceInstructionHandler.Interceptor>,
        audioPlayer: AudioPlayer,
    ): VoiceInstructionHandler {
        val handler = NavigationVoiceInstructionHandler(
            navigationSdk,
            voiceInstructionStringGenerator,
            voiceInstructionDispatcher,
            routeDetachStateProvider,
        )
        // Interceptors are added in the order of the injected list.
        interceptor.forEach { handler.addInterceptor(it) }

        // Instructions are enabled only when both the navigation-instructions switch and the
        // global audio switch are on; with either one off the handler stays disabled.
        handler.enabled =
            PreferenceManager.getBoolean(R.string.key_settings_audio_navigation_instructions) &&
                    PreferenceManager.getBoolean(net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled)

        // Recomputes the same condition on every preference change, so toggling either switch at
        // runtime takes effect without recreating the singleton; without it the flag would keep
        // its value from creation time.
        PreferenceManager.registerOnPellatiaPreferenceChangeListener {
            handler.enabled =
                PreferenceManager.getBoolean(R.string.key_settings_audio_navigation_instructions) &&
                        PreferenceManager.getBoolean(net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled)
        }

        // Cancels audio still playing when navigation stops, so an announcement for the finished
        // route does not keep going.
        navigationSdk.navigationEventHandler.addOnNavigationStoppedListener(object :
            NavigationEventHandler.OnNavigationStoppedListener {
            override fun onNavigationStopped() {
                audioPlayer.cancelPlayingAudioJob()
            }
        })

        return handler
    }

    @Provides
    @Singleton
    fun providerVoiceInstructionStringGenerator(localeProvider: LocaleProvider): VoiceInstructionStringGenerator {
        // The locale is read on every call rather than captured once, so a locale change after
        // creation is reflected in later instruction strings.
        return LocaleVoiceInstructionStringGenerator(object : LanguageProvider {
            override fun getLanguageCode() = localeProvider.getLocale().language
            override fun getRegionCode() = localeProvider.getLocale().country
        })
    }

    @Provides
    @Singleton
    fun provideVoiceInstructionDispatcher(
        audioPlayer: AudioPlayer,
        audioConfigProvider: AudioConfigProvider,
    ): VoiceInstructionDispatcher {
        val ttsDispatcher = TtsVoiceInstructionDispatcher(audioPlayer, audioConfigProvider)
        val notificationDispatcher = NotificationInstructionDispatcher(audioPlayer, audioConfigProvider)
        // Both dispatchers are built up front and share the audio player and config; this wrapper
        // only chooses which one receives the arguments and onDone callback.
        return object : VoiceInstructionDispatcher {
            override fun dispatch(
                voiceInstructionContext: VoiceInstructionContext,
                voiceInstructionText: String,
                balance: Float,
                onDone: (String) -> Unit,
            ) {
                // The preference is checked on each dispatch, so switching notification-only mode
                // applies from the next instruction without rebuilding the singleton.
                if (PreferenceManager.getBoolean(R.string.key_settings_navigation_instructions_notification_only)) {
                    notificationDispatcher.dispatch(voiceInstructionContext, voiceInstructionText, balance, onDone)
                } else {
                    ttsDispatcher.dispatch(voiceInstructionContext, voiceInstructionText, balance, onDone)
                }
            }
        }
    }

    @Provides
    @Singleton
    fun provideNavigationVoiceMessageHandler(
        contextProvider: ContextProvider,
        navigationSdk: NavigationSdk,
        audioPlayer: AudioPlayer,
    ): NavigationVoiceMessageHandler {
        val handler = DefaultNavigationVoiceMessageHandler(contextProvider, audioPlayer)
        // Registering at creation means the handler hears the first route as soon as the singleton
        // exists; the same instance is returned so callers and the SDK share it.
        navigationSdk.addOnInitialRouteReceivedListener(handler)

        return handler
    }
}

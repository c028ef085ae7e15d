/*
 * Builds the audio singletons for the Dagger graph. Dagger creates the text-to-speech handler
 * first, with a folder under the app's external files directory and the current locale. It then
 * passes that handler into providesAudioPlayer, which hands it and the config provider to the
 * shared AudioComponent and returns the player that component holds.
 */
package net.ixdavel.pellatia.audio

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.ixdavel.multiplatform.navigation.ui.audio.AudioComponent
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.audio.tts.AndroidTextToSpeechHandler
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechHandler
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider
import net.ixdavel.pellatia.android.base.app.ContextProvider

@Module
class AudioModule {

    @Provides
    @Singleton
    fun providesAudioPlayer(contextProvider: ContextProvider,
                            audioConfigProvider: AudioConfigProvider,
                            textToSpeechHandler: TextToSpeechHandler): AudioPlayer {

        // AudioComponent must be initialised with the config provider and speech handler before
        // audioPlayer is read; as a singleton provider this runs once per graph.
        AudioComponent.init(context = contextProvider.applicationContext,
                            audioConfigProvider = audioConfigProvider,
                            textToSpeechHandler = textToSpeechHandler)
        return AudioComponent.audioPlayer
    }

    @Provides
    @Singleton
    fun providesTextToSpeechHandler(contextProvider: ContextProvider,
                                    localeProvider: LocaleProvider): TextToSpeechHandler {

        // The trailing slash stays on the path, so the handler gets a directory path rather than a
        // file prefix.
        val audioFolderPath = "${contextProvider.applicationContext.getExternalFilesDir(null)}/voice_notifications/"
        val textToSpeechHandler = AndroidTextToSpeechHandler(audioFolderPath)
        // The locale is read once, when the singleton is created, so a later locale change is not
        // applied to this handler.
        textToSpeechHandler.defaultLocale = localeProvider.getLocale()
        return textToSpeechHandler
    }
}

/*
 * Wires the voice-guidance audio stack for dependency injection. One stream handler chooses the
 * output and feeds the text-to-speech handler and the audio config, and all three then go into the
 * job player. Each provider is a singleton, so the player, its focus handler and the speech
 * handler all get the same stream handler object. Providing the player also stores the context,
 * stream handler and speech handler on the shared media and speech job factories. The media job
 * factory therefore receives its handler and context only once the player has been provided.
 */
package net.ixdavel.pellatia.navigation.voice;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.concurency.PurgableExecutor;
import net.ixdavel.pellatia.android.base.locale.LocaleProvider;
import net.ixdavel.pellatia.audio.AudioStreamHandler;
import net.ixdavel.pellatia.audio.AudioUtils;
import net.ixdavel.pellatia.audio.PreferenceAudioStreamHandler;
import net.ixdavel.pellatia.audio.media.MediaPlayerJobFactory;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.audio.player.ConfigurableAudioJobPlayer;
import net.ixdavel.pellatia.audio.player.focus.DeprecatedAudioFocusHandler;
import net.ixdavel.pellatia.audio.tts.AndroidTextToSpeechHandler;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;
import net.ixdavel.pellatia.audio.tts.TextToSpeechJobFactory;
import net.ixdavel.pellatia.navigation.R;
import net.ixdavel.pellatia.persistence.PreferenceManager;

@Module
public class AudioModule {
    @Provides
    @Singleton
    AudioJobPlayer provideAudioJobPlayer(ContextProvider contextProvider,
                                         ConfigurableAudioJobPlayer.AudioConfig config,
                                         AudioStreamHandler audioStreamHandler,
                                         TextToSpeechHandler textToSpeechHandler) {
        // Sets up the singleton job factories before the player is built, so they and the player
        // share this call's stream handler and context.
        MediaPlayerJobFactory.INSTANCE.setAudioStreamHandler(audioStreamHandler);
        MediaPlayerJobFactory.INSTANCE.setContextProvider(contextProvider);
        TextToSpeechJobFactory.INSTANCE.setContextProvider(contextProvider);
        TextToSpeechJobFactory.INSTANCE.setTextToSpeechHandler(textToSpeechHandler);
        return new ConfigurableAudioJobPlayer(
                new PurgableExecutor(),
                contextProvider.getApplicationContext(),
                config,
                new DeprecatedAudioFocusHandler(contextProvider.getApplicationContext(), audioStreamHandler),
                audioStreamHandler
        );
    }

    @Provides
    @Singleton
    AudioStreamHandler provideAudioStreamHandler(ContextProvider contextProvider) {
        // Output is fixed to automatic. The other answers are worked out again on each call, so
        // they follow the current Bluetooth, setting and playback state.
        return new PreferenceAudioStreamHandler(contextProvider.getApplicationContext(),
                new PreferenceAudioStreamHandler.AudioStreamConfig() {
                    @Override
                    public AudioStreamHandler.AudioOutput getAudioOutput() {
                        return AudioStreamHandler.AudioOutput.AUTO;
                    }

                    @Override
                    public boolean getBluetoothConnected() {
                        // Reports Bluetooth only when a device is connected and the Bluetooth
                        // audio setting is on; if either is false, the result is false.
                        return AudioUtils.INSTANCE.isBluetoothConnected() && PreferenceManager.getBoolean(R.string.settings_key_bluetooth_audio_support);
                    }

                    @Override
                    public boolean getMusicPlaying() {
                        return AudioUtils.INSTANCE.isMusicActive(contextProvider.getApplicationContext());
                    }

                    @Override
                    public long getHfpDelay() {
                        // A fixed value, returned the same on every call and not read from any
                        // setting.
                        return 2L;
                    }
                });
    }

    @Provides
    @Singleton
    ConfigurableAudioJobPlayer.AudioConfig provideAudioConfig(ContextProvider contextProvider,
                                   AudioStreamHandler audioStreamHandler) {
        return new BluetoothAudioConfig(contextProvider, audioStreamHandler);
    }

    @Provides
    @Singleton
    TextToSpeechHandler provideTextToSpeechHandler(ContextProvider contextProvider, AudioStreamHandler audioStreamHandler, LocaleProvider localeProvider) {
        TextToSpeechHandler textToSpeechHandler = new AndroidTextToSpeechHandler(contextProvider, audioStreamHandler, localeProvider);
        // Stores the handler on the speech job factory as soon as it is created, so that factory
        // has it even before the job player is provided.
        TextToSpeechJobFactory.textToSpeechHandler = textToSpeechHandler;
        return textToSpeechHandler;
    }
}

/*
 * Wires the voice guidance pipeline for dependency injection. Navigation state and route progress
 * feed a command provider whose output passes through validators. A stage validator and a string
 * generator shape what is spoken, and a handler combines all of these with text-to-speech and
 * audio playback. Each binding is a singleton, so the handler built here is the instance that
 * later receives preference and map location callbacks. Bindings from AudioModule are pulled in
 * alongside these.
 */
package net.ixdavel.pellatia.speech;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import java.util.Arrays;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;
import net.ixdavel.pellatia.navigation.voice.AudioModule;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandHandler;
import net.ixdavel.pellatia.navigation.voice.validator.command.VoiceCommandValidator;
import net.ixdavel.pellatia.navigation.voice.validator.stage.StageValidator;
import net.ixdavel.pellatia.navigation.voice.validator.stage.TimeBasedStageValidator;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.speech.generator.DefaultCommandStringGenerator;
import net.ixdavel.pellatia.speech.generator.GermanVoiceCommandStringGenerator;
import net.ixdavel.pellatia.speech.generator.LanguageDependedStringGeneratorProvider;
import net.ixdavel.pellatia.speech.generator.VoiceCommandStringGenerator;

/**
 * Including AudioModule lets its bindings satisfy parameters in this module; without the include,
 * they would have to be added to the component separately.
 */
@Module(includes = {AudioModule.class})
public class SpeechModule {

    @Provides
    @Singleton
    VoiceCommandHandler provideVoiceCommandController(
            Application application,
            StageValidator stageValidator,
            TextToSpeechHandler textToSpeechHandler,
            VoiceCommandProvider voiceCommandProvider,
            VoiceCommandStringGenerator voiceCommandStringGenerator,
            MapLocationProvider mapLocationProvider,
            NavigationStateProvider navigationStateProvider,
            AudioJobPlayer audioJobPlayer) {

        // The constructor takes its arguments in a different order from this method's parameters,
        // so a change to either signature must be matched here by hand.
        SimpleVoiceCommandHandler voiceCommandHandler = new SimpleVoiceCommandHandler(application, voiceCommandProvider, textToSpeechHandler,
                stageValidator, navigationStateProvider, voiceCommandStringGenerator, audioJobPlayer);
        // Registering inside the provider means the handler listens as soon as it is created. Each
        // call of this method registers the instance it builds, so the @Singleton scope is what
        // keeps this to one registration per component.
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(voiceCommandHandler);
        // Location updates reach the handler through this listener, alongside the preference
        // changes registered just above.
        mapLocationProvider.addMapLocationUpdateListener(voiceCommandHandler);
        return voiceCommandHandler;
    }

    @Provides
    @Singleton
    VoiceCommandProvider provideVoiceCommandProvider(
            NavigationStateProvider navigationStateProvider,
            RouteProgressTracker routeProgressTracker,
            VoiceCommandValidator[] voiceCommandValidators) {

        // The combining provider draws on both navigation state and route progress. It is never
        // returned on its own; callers only receive the filtering wrapper around it.
        CombiningVoiceCommandProvider combiningVoiceCommandProvider =
                new CombiningVoiceCommandProvider(navigationStateProvider, routeProgressTracker);

        // Arrays.asList gives a fixed-size list backed by the injected array, so the validators
        // keep their array order; an empty array yields an empty list.
        return new FilteringVoiceCommandProvider(combiningVoiceCommandProvider,
                Arrays.asList(voiceCommandValidators));
    }

    @Provides
    @Singleton
    VoiceCommandStringGenerator provideVoiceCommandStringGenerator(LocaleProvider localeProvider,
                                                                   ContextProvider contextProvider,
                                                                   MeasurementUnitProvider measurementUnitProvider) {
                // The generator receives the locale provider itself, together with a German and a
                // default generator, rather than a resolved locale. The choice between them is
                // therefore left to the returned object instead of being fixed at injection time.
                return new LanguageDependedStringGeneratorProvider(
                localeProvider,
                new GermanVoiceCommandStringGenerator(contextProvider, measurementUnitProvider),
                new DefaultCommandStringGenerator(contextProvider, measurementUnitProvider));
    }

    @Provides
    @Singleton
    StageValidator provideStageValidator(SpeedTracker speedTracker) {
        // The stage validator depends only on the speed tracker, which is handed through
        // unchanged.
        return new TimeBasedStageValidator(speedTracker);
    }

}

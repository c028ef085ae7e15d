/*
 * Adapts SpeechModule's voice handler method to Dagger's Factory interface. The constructor or
 * create stores one provider per dependency without resolving any of them. get then resolves all
 * eight and passes them, with the module, to the static helper, which calls the module method and
 * rejects a null result. That module method registers the handler as a preference and map location
 * listener, so each get also performs those registrations.
 */
package net.ixdavel.pellatia.speech;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandHandler;
import net.ixdavel.pellatia.navigation.voice.validator.stage.StageValidator;
import net.ixdavel.pellatia.speech.generator.VoiceCommandStringGenerator;

public final class SpeechModule_ProvideVoiceCommandControllerFactory
    implements Factory<VoiceCommandHandler> {
  private final SpeechModule module;

  /**
   * Despite its name, this supplies the Application that becomes the handler's first constructor
   * argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<StageValidator> stageValidatorProvider;

  private final Provider<TextToSpeechHandler> textToSpeechHandlerProvider;

  private final Provider<VoiceCommandProvider> voiceCommandProvider;

  private final Provider<VoiceCommandStringGenerator> voiceCommandStringGeneratorProvider;

  /**
   * Supplies the map location source that the module registers the new handler with.
   */
  private final Provider<MapLocationProvider> mapLocationProvider;

  /**
   * Supplies the navigation state that is passed into the handler itself.
   */
  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<AudioJobPlayer> audioJobPlayerProvider;

  /**
   * Stores the providers only; no dependency is resolved until get is called.
   */
  public SpeechModule_ProvideVoiceCommandControllerFactory(
      SpeechModule module,
      Provider<Application> contextProvider,
      Provider<StageValidator> stageValidatorProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider,
      Provider<VoiceCommandProvider> voiceCommandProvider,
      Provider<VoiceCommandStringGenerator> voiceCommandStringGeneratorProvider,
      Provider<MapLocationProvider> mapLocationProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<AudioJobPlayer> audioJobPlayerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stageValidatorProvider = stageValidatorProvider;
    this.textToSpeechHandlerProvider = textToSpeechHandlerProvider;
    this.voiceCommandProvider = voiceCommandProvider;
    this.voiceCommandStringGeneratorProvider = voiceCommandStringGeneratorProvider;
    this.mapLocationProvider = mapLocationProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.audioJobPlayerProvider = audioJobPlayerProvider;
  }

  /**
   * Resolves the providers in parameter order and forwards them. If this factory is used unscoped,
   * calling get twice builds and registers two separate handlers.
   */
  @Override
  public VoiceCommandHandler get() {
    return provideVoiceCommandController(
        module,
        contextProvider.get(),
        stageValidatorProvider.get(),
        textToSpeechHandlerProvider.get(),
        voiceCommandProvider.get(),
        voiceCommandStringGeneratorProvider.get(),
        mapLocationProvider.get(),
        navigationStateProvider.get(),
        audioJobPlayerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same arguments in the same order.
   */
  public static SpeechModule_ProvideVoiceCommandControllerFactory create(
      SpeechModule module,
      Provider<Application> contextProvider,
      Provider<StageValidator> stageValidatorProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider,
      Provider<VoiceCommandProvider> voiceCommandProvider,
      Provider<VoiceCommandStringGenerator> voiceCommandStringGeneratorProvider,
      Provider<MapLocationProvider> mapLocationProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<AudioJobPlayer> audioJobPlayerProvider) {
    return new SpeechModule_ProvideVoiceCommandControllerFactory(
        module,
        contextProvider,
        stageValidatorProvider,
        textToSpeechHandlerProvider,
        voiceCommandProvider,
        voiceCommandStringGeneratorProvider,
        mapLocationProvider,
        navigationStateProvider,
        audioJobPlayerProvider);
  }

  /**
   * Lets a caller that already holds resolved instances reach the module method directly, with the
   * same null check as get.
   */
  public static VoiceCommandHandler provideVoiceCommandController(
      SpeechModule instance,
      Application application,
      StageValidator stageValidator,
      TextToSpeechHandler textToSpeechHandler,
      VoiceCommandProvider voiceCommandProvider,
      VoiceCommandStringGenerator voiceCommandStringGenerator,
      MapLocationProvider mapLocationProvider,
      NavigationStateProvider navigationStateProvider,
      AudioJobPlayer audioJobPlayer) {
    // A null from the module method raises a NullPointerException here rather than reaching the
    // handler's consumers.
    return Preconditions.checkNotNullFromProvides(
        instance.provideVoiceCommandController(
            application,
            stageValidator,
            textToSpeechHandler,
            voiceCommandProvider,
            voiceCommandStringGenerator,
            mapLocationProvider,
            navigationStateProvider,
            audioJobPlayer));
  }
}

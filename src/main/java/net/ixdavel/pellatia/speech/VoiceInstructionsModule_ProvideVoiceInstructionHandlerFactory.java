/*
 * Supplies a VoiceInstructionHandler assembled by VoiceInstructionsModule from six dependencies:
 * the navigation SDK, a voice instruction dispatcher, a string generator, a route detach state
 * provider, a list of interceptors and an audio player. The constructor or create only stores the
 * providers; get() resolves all six and passes them with the module to the static
 * provideVoiceInstructionHandler, which forwards them to the module and rejects a null result. The
 * dispatcher and string generator inputs have the same types that the module's other provide
 * methods return.
 */
package net.ixdavel.pellatia.speech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionDispatcher;
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionHandler;
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VoiceInstructionsModule_ProvideVoiceInstructionHandlerFactory implements Factory<VoiceInstructionHandler> {
  private final VoiceInstructionsModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<VoiceInstructionDispatcher> voiceInstructionDispatcherProvider;

  private final Provider<VoiceInstructionStringGenerator> voiceInstructionStringGeneratorProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  // Yields the whole interceptor list in one get(); its contents and order are whatever the
  // binding supplies, and an empty list is passed on unchanged.
  private final Provider<List<VoiceInstructionHandler.Interceptor>> interceptorProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public VoiceInstructionsModule_ProvideVoiceInstructionHandlerFactory(
      VoiceInstructionsModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<VoiceInstructionDispatcher> voiceInstructionDispatcherProvider,
      Provider<VoiceInstructionStringGenerator> voiceInstructionStringGeneratorProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<List<VoiceInstructionHandler.Interceptor>> interceptorProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.voiceInstructionDispatcherProvider = voiceInstructionDispatcherProvider;
    this.voiceInstructionStringGeneratorProvider = voiceInstructionStringGeneratorProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
    this.interceptorProvider = interceptorProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public VoiceInstructionHandler get() {
    // Each of the six providers is asked once per call, in argument order; nothing is cached
    // between calls.
    return provideVoiceInstructionHandler(
        module,
        navigationSdkProvider.get(),
        voiceInstructionDispatcherProvider.get(),
        voiceInstructionStringGeneratorProvider.get(),
        routeDetachStateProvider.get(),
        interceptorProvider.get(),
        audioPlayerProvider.get());
  }

  // Static factory equivalent to the constructor, taking the same seven arguments in the same
  // order.
  public static VoiceInstructionsModule_ProvideVoiceInstructionHandlerFactory create(
      VoiceInstructionsModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<VoiceInstructionDispatcher> voiceInstructionDispatcherProvider,
      Provider<VoiceInstructionStringGenerator> voiceInstructionStringGeneratorProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<List<VoiceInstructionHandler.Interceptor>> interceptorProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    return new VoiceInstructionsModule_ProvideVoiceInstructionHandlerFactory(
        module,
        navigationSdkProvider,
        voiceInstructionDispatcherProvider,
        voiceInstructionStringGeneratorProvider,
        routeDetachStateProvider,
        interceptorProvider,
        audioPlayerProvider);
  }

  public static VoiceInstructionHandler provideVoiceInstructionHandler(
      VoiceInstructionsModule module,
      NavigationSdk navigationSdk,
      VoiceInstructionDispatcher voiceInstructionDispatcher,
      VoiceInstructionStringGenerator voiceInstructionStringGenerator,
      RouteDetachStateProvider routeDetachStateProvider,
      List<VoiceInstructionHandler.Interceptor> interceptors,
      AudioPlayer audioPlayer) {
    // Arguments are forwarded in the same order the module method declares them; a null result
    // throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(
        module.provideVoiceInstructionHandler(
            navigationSdk,
            voiceInstructionDispatcher,
            voiceInstructionStringGenerator,
            routeDetachStateProvider,
            interceptors,
            audioPlayer));
  }
}

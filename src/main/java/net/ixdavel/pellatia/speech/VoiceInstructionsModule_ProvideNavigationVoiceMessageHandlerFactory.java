/*
 * Supplies a NavigationVoiceMessageHandler by delegating to
 * VoiceInstructionsModule.provideNavigationVoiceMessageHandler. The constructor or create stores
 * the module and three providers; each get() then asks every provider for its current value and
 * passes the results to the static method, which calls the module and rejects a null result.
 * Nothing is cached, so each get() asks the module for a handler again, and whether that is a new
 * object is up to the module and providers.
 */
package net.ixdavel.pellatia.speech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.navigation.voice.NavigationVoiceMessageHandler;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VoiceInstructionsModule_ProvideNavigationVoiceMessageHandlerFactory implements Factory<NavigationVoiceMessageHandler> {
  private final VoiceInstructionsModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public VoiceInstructionsModule_ProvideNavigationVoiceMessageHandlerFactory(
      VoiceInstructionsModule module,
      Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  // Providers are resolved in parameter order, context first, then SDK, then audio player, at each
  // call rather than once in the constructor.
  @Override
  public NavigationVoiceMessageHandler get() {
    return provideNavigationVoiceMessageHandler(
        module, contextProvider.get(), navigationSdkProvider.get(), audioPlayerProvider.get());
  }

  public static VoiceInstructionsModule_ProvideNavigationVoiceMessageHandlerFactory create(
      VoiceInstructionsModule module,
      Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    return new VoiceInstructionsModule_ProvideNavigationVoiceMessageHandlerFactory(
        module, contextProvider, navigationSdkProvider, audioPlayerProvider);
  }

  public static NavigationVoiceMessageHandler provideNavigationVoiceMessageHandler(
      VoiceInstructionsModule module,
      ContextProvider contextProvider,
      NavigationSdk navigationSdk,
      AudioPlayer audioPlayer) {
    // Throws NullPointerException if the module returns null, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(
        module.provideNavigationVoiceMessageHandler(contextProvider, navigationSdk, audioPlayer));
  }
}

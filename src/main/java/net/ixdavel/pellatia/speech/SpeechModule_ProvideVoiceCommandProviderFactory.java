/*
 * Adapts SpeechModule's voice command provider method to Dagger's Factory interface. It keeps
 * providers for navigation state, route progress and the validator array. On each get it resolves
 * them and builds a fresh filtering provider through the module, rejecting a null result.
 */
package net.ixdavel.pellatia.speech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.navigation.voice.validator.command.VoiceCommandValidator;

public final class SpeechModule_ProvideVoiceCommandProviderFactory
    implements Factory<VoiceCommandProvider> {
  private final SpeechModule module;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<RouteProgressTracker> routeProgressTrackerProvider;

  /**
   * Supplies the whole validator array at once. The module wraps it as a list, so the array's
   * element order is the order the filter receives.
   */
  private final Provider<VoiceCommandValidator[]> voiceCommandValidatorsProvider;

  public SpeechModule_ProvideVoiceCommandProviderFactory(
      SpeechModule module,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<RouteProgressTracker> routeProgressTrackerProvider,
      Provider<VoiceCommandValidator[]> voiceCommandValidatorsProvider) {
    this.module = module;
    this.navigationStateProvider = navigationStateProvider;
    this.routeProgressTrackerProvider = routeProgressTrackerProvider;
    this.voiceCommandValidatorsProvider = voiceCommandValidatorsProvider;
  }

  /**
   * No caching happens here: each call constructs a new combining provider and a new filtering
   * wrapper.
   */
  @Override
  public VoiceCommandProvider get() {
    return provideVoiceCommandProvider(
        module,
        navigationStateProvider.get(),
        routeProgressTrackerProvider.get(),
        voiceCommandValidatorsProvider.get());
  }

  /**
   * Equivalent to the constructor, with the arguments in the same order.
   */
  public static SpeechModule_ProvideVoiceCommandProviderFactory create(
      SpeechModule module,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<RouteProgressTracker> routeProgressTrackerProvider,
      Provider<VoiceCommandValidator[]> voiceCommandValidatorsProvider) {
    return new SpeechModule_ProvideVoiceCommandProviderFactory(
        module, navigationStateProvider, routeProgressTrackerProvider, voiceCommandValidatorsProvider);
  }

  public static VoiceCommandProvider provideVoiceCommandProvider(
      SpeechModule instance,
      NavigationStateProvider navigationStateProvider,
      RouteProgressTracker routeProgressTracker,
      VoiceCommandValidator[] voiceCommandValidators) {
    // Throws a NullPointerException if the module returns null, so callers of get never see a null
    // provider.
    return Preconditions.checkNotNullFromProvides(
        instance.provideVoiceCommandProvider(
            navigationStateProvider, routeProgressTracker, voiceCommandValidators));
  }
}

/*
 * Supplies an array of VoiceCommandValidator from MapActivityModule.provideVoiceCommandValidators,
 * giving it the NavigationStateProvider. get resolves that provider on each call and passes it
 * through the static helper.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.navigation.voice.validator.command.VoiceCommandValidator;

public final class MapActivityModule_ProvideVoiceCommandValidatorsFactory implements Factory<VoiceCommandValidator[]> {
  private final MapActivityModule module;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  public MapActivityModule_ProvideVoiceCommandValidatorsFactory(MapActivityModule module,
      Provider<NavigationStateProvider> navigationStateProvider) {
    this.module = module;
    this.navigationStateProvider = navigationStateProvider;
  }

  /**
   * The module is called once per get, so each caller may receive a distinct array unless the
   * module returns a shared one.
   */
  @Override
  public VoiceCommandValidator[] get() {
    return provideVoiceCommandValidators(module, navigationStateProvider.get());
  }

  public static MapActivityModule_ProvideVoiceCommandValidatorsFactory create(
      MapActivityModule module, Provider<NavigationStateProvider> navigationStateProvider) {
    return new MapActivityModule_ProvideVoiceCommandValidatorsFactory(module, navigationStateProvider);
  }

  public static VoiceCommandValidator[] provideVoiceCommandValidators(MapActivityModule instance,
      NavigationStateProvider navigationStateProvider) {
    // Only a null array is refused, with a NullPointerException; an empty array, or one with null
    // elements, is returned unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideVoiceCommandValidators(navigationStateProvider));
  }
}

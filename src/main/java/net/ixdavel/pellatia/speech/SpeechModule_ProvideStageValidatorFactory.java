/*
 * Adapts SpeechModule's stage validator method to Dagger's Factory interface, holding the module
 * and a SpeedTracker provider and calling the module on demand.
 */
package net.ixdavel.pellatia.speech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.pellatia.navigation.voice.validator.stage.StageValidator;

public final class SpeechModule_ProvideStageValidatorFactory implements Factory<StageValidator> {
  private final SpeechModule module;

  private final Provider<SpeedTracker> speedTrackerProvider;

  public SpeechModule_ProvideStageValidatorFactory(
      SpeechModule module, Provider<SpeedTracker> speedTrackerProvider) {
    this.module = module;
    this.speedTrackerProvider = speedTrackerProvider;
  }

  /**
   * Each call fetches a SpeedTracker and builds a new validator; any single-instance behaviour
   * comes from scoping outside this class.
   */
  @Override
  public StageValidator get() {
    return provideStageValidator(module, speedTrackerProvider.get());
  }

  public static SpeechModule_ProvideStageValidatorFactory create(
      SpeechModule module, Provider<SpeedTracker> speedTrackerProvider) {
    return new SpeechModule_ProvideStageValidatorFactory(module, speedTrackerProvider);
  }

  public static StageValidator provideStageValidator(
      SpeechModule instance, SpeedTracker speedTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideStageValidator(speedTracker));
  }
}

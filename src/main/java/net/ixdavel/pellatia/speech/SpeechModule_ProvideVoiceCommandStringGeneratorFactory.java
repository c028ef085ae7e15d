/*
 * Adapts SpeechModule's string generator method to Dagger's Factory interface. It keeps providers
 * for locale, context and measurement units, and on each get resolves all three before asking the
 * module for a new locale-aware generator.
 */
package net.ixdavel.pellatia.speech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.speech.generator.VoiceCommandStringGenerator;

public final class SpeechModule_ProvideVoiceCommandStringGeneratorFactory
    implements Factory<VoiceCommandStringGenerator> {
  private final SpeechModule module;

  /**
   * The module passes this LocaleProvider itself, not a resolved locale, to the returned
   * generator.
   */
  private final Provider<LocaleProvider> localeProvider;

  /**
   * Supplies the context used by both the German and the default generators.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public SpeechModule_ProvideVoiceCommandStringGeneratorFactory(
      SpeechModule module,
      Provider<LocaleProvider> localeProvider,
      Provider<ContextProvider> contextProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
    this.contextProvider = contextProvider;
    this.measurementUnitProvider = measurementUnitProvider;
  }

  /**
   * Resolves the providers in the order locale, context, measurement units, and builds new German
   * and default generators each time.
   */
  @Override
  public VoiceCommandStringGenerator get() {
    return provideVoiceCommandStringGenerator(
        module, localeProvider.get(), contextProvider.get(), measurementUnitProvider.get());
  }

  /**
   * Equivalent to the constructor, with the arguments in the same order.
   */
  public static SpeechModule_ProvideVoiceCommandStringGeneratorFactory create(
      SpeechModule module,
      Provider<LocaleProvider> localeProvider,
      Provider<ContextProvider> contextProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new SpeechModule_ProvideVoiceCommandStringGeneratorFactory(
        module, localeProvider, contextProvider, measurementUnitProvider);
  }

  public static VoiceCommandStringGenerator provideVoiceCommandStringGenerator(
      SpeechModule instance,
      LocaleProvider localeProvider,
      ContextProvider contextProvider,
      MeasurementUnitProvider measurementUnitProvider) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideVoiceCommandStringGenerator(
            localeProvider, contextProvider, measurementUnitProvider));
  }
}

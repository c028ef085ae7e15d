/*
 * Supplies a VoiceInstructionStringGenerator built by
 * VoiceInstructionsModule.providerVoiceInstructionStringGenerator from a LocaleProvider. get()
 * resolves the locale provider at each call and hands it with the module to the static method,
 * which rejects a null result; create is equivalent to the constructor.
 */
package net.ixdavel.pellatia.speech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VoiceInstructionsModule_ProviderVoiceInstructionStringGeneratorFactory implements Factory<VoiceInstructionStringGenerator> {
  private final VoiceInstructionsModule module;

  // Resolved on every get(), so each generator is built with whatever LocaleProvider the binding
  // supplies at that moment.
  private final Provider<LocaleProvider> localeProvider;

  public VoiceInstructionsModule_ProviderVoiceInstructionStringGeneratorFactory(
      VoiceInstructionsModule module, Provider<LocaleProvider> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  @Override
  public VoiceInstructionStringGenerator get() {
    return providerVoiceInstructionStringGenerator(module, localeProvider.get());
  }

  public static VoiceInstructionsModule_ProviderVoiceInstructionStringGeneratorFactory
      create(VoiceInstructionsModule module, Provider<LocaleProvider> localeProvider) {
    return new VoiceInstructionsModule_ProviderVoiceInstructionStringGeneratorFactory(
        module, localeProvider);
  }

  public static VoiceInstructionStringGenerator providerVoiceInstructionStringGenerator(
      VoiceInstructionsModule module, LocaleProvider localeProvider) {
    // A null generator from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.providerVoiceInstructionStringGenerator(localeProvider));
  }
}

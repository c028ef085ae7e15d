/*
 * Supplies the list of IntentPublishValidator objects from
 * PellatiaApplicationModule.provideIntentPublishValidator, which takes no inputs, so the module is
 * the only state held.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.ixdavel.pellatia.android.base.intent.IntentPublishValidator;

public final class PellatiaApplicationModule_ProvideIntentPublishValidatorFactory implements Factory<List<IntentPublishValidator>> {
  private final PellatiaApplicationModule module;

  public PellatiaApplicationModule_ProvideIntentPublishValidatorFactory(PellatiaApplicationModule module) {
    this.module = module;
  }

  @Override
  public List<IntentPublishValidator> get() {
    // Nothing is cached here, so each call reaches the module method again. A null list raises
    // NullPointerException in the static helper, while an empty list is returned as is.
    return provideIntentPublishValidator(module);
  }

  public static PellatiaApplicationModule_ProvideIntentPublishValidatorFactory create(
      PellatiaApplicationModule module) {
    return new PellatiaApplicationModule_ProvideIntentPublishValidatorFactory(module);
  }

  public static List<IntentPublishValidator> provideIntentPublishValidator(
      PellatiaApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntentPublishValidator());
  }
}

/*
 * Dagger factory for CorrectionStep: get forwards to the static helper, which calls the module's
 * provides method and throws a NullPointerException if it returns null. Each get creates a new
 * step, and scoping is left to the component.
 */
package net.ixdavel.pellatia.wizard.correction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CorrectionModule_ProvideCorrectionStepFactory implements Factory<CorrectionStep> {
  private final CorrectionModule module;

  public CorrectionModule_ProvideCorrectionStepFactory(CorrectionModule module) {
    this.module = module;
  }

  @Override
  public CorrectionStep get() {
    return provideCorrectionStep(module);
  }

  public static CorrectionModule_ProvideCorrectionStepFactory create(CorrectionModule module) {
    return new CorrectionModule_ProvideCorrectionStepFactory(module);
  }

  public static CorrectionStep provideCorrectionStep(CorrectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCorrectionStep());
  }
}

/*
 * Creates the correction step for Dagger. get() pulls the current-activity provider and the tour
 * repository from their providers, hands them to the module's provideCorrectionStep and then
 * rejects a null result.
 */
package net.ixdavel.pellatia.wizard.steps.correction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;

public final class CorrectionModule_ProvideCorrectionStepFactory implements Factory<CorrectionStep> {
  private final CorrectionModule module;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  public CorrectionModule_ProvideCorrectionStepFactory(
      CorrectionModule module,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<TourRepository> tourRepositoryProvider) {
    this.module = module;
    this.currentActivityProvider = currentActivityProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public CorrectionStep get() {
    // Each call asks both providers and runs the module method, which constructs a new step; this
    // factory caches nothing.
    return provideCorrectionStep(module, currentActivityProvider.get(), tourRepositoryProvider.get());
  }

  public static CorrectionModule_ProvideCorrectionStepFactory create(
      CorrectionModule module,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<TourRepository> tourRepositoryProvider) {
    return new CorrectionModule_ProvideCorrectionStepFactory(module, currentActivityProvider, tourRepositoryProvider);
  }

  public static CorrectionStep provideCorrectionStep(
      CorrectionModule instance, CurrentActivityProvider currentActivityProvider, TourRepository tourRepository) {
    // Usable directly with values already resolved. It throws a NullPointerException when the
    // module method yields null, which keeps null out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCorrectionStep(currentActivityProvider, tourRepository));
  }
}

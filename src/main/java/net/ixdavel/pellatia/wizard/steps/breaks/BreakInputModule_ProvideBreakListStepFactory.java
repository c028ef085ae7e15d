/*
 * Builds the break list step for Dagger. On each get() it fetches the context provider, the
 * current-activity provider and the tour repository from their providers and passes them to the
 * module's provideBreakListStep, whose result must be non-null.
 */
package net.ixdavel.pellatia.wizard.steps.breaks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.wizard.steps.breaks.list.BreakListStep;

public final class BreakInputModule_ProvideBreakListStepFactory implements Factory<BreakListStep> {
  /**
   * Module whose provides method performs the construction; it is needed because that provides
   * method is an instance method.
   */
  private final BreakInputModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  public BreakInputModule_ProvideBreakListStepFactory(
      BreakInputModule module,
      Provider<ContextProvider> contextProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<TourRepository> tourRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public BreakListStep get() {
    // Arguments are resolved in the same order as the module method's parameters, and no instance
    // is cached here.
    return provideBreakListStep(module, contextProvider.get(), currentActivityProvider.get(), tourRepositoryProvider.get());
  }

  public static BreakInputModule_ProvideBreakListStepFactory create(
      BreakInputModule module,
      Provider<ContextProvider> contextProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<TourRepository> tourRepositoryProvider) {
    return new BreakInputModule_ProvideBreakListStepFactory(module, contextProvider, currentActivityProvider, tourRepositoryProvider);
  }

  public static BreakListStep provideBreakListStep(
      BreakInputModule instance, ContextProvider contextProvider, CurrentActivityProvider currentActivityProvider, TourRepository tourRepository) {
    // Static form lets callers build the step with values they have already resolved, skipping the
    // providers; a null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBreakListStep(contextProvider, currentActivityProvider, tourRepository));
  }
}

/*
 * Supplies a StopEntryCreator by resolving seven dependencies from their Providers on each get. It
 * passes them, with the module, to the static provideStopEntryCreator, which calls the module
 * method and throws a NullPointerException if that returns null. This factory keeps no instance,
 * so every get makes a new call to the module.
 */
package net.ixdavel.pellatia.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.wizard.steps.add.AddStopStep;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetStep;
import net.ixdavel.pellatia.wizard.steps.breaks.list.BreakListStep;
import net.ixdavel.pellatia.wizard.steps.destination.DestinationStep;
import net.ixdavel.pellatia.wizard.steps.firststop.FirstStopStep;
import net.ixdavel.pellatia.wizard.workflow.StopEntryCreator;

public final class TourWizardModule_ProvideStopEntryCreatorFactory implements Factory<StopEntryCreator> {
  /**
   * The module instance whose provideStopEntryCreator does the construction.
   */
  private final TourWizardModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<AddStopStep> addStopStepProvider;

  private final Provider<AnchorTargetStep> anchorStepProvider;

  private final Provider<BreakListStep> breakStepProvider;

  private final Provider<DestinationStep> destinationStepProvider;

  private final Provider<FirstStopStep> firstStopStepProvider;

  /**
   * Storing the providers does not resolve them, so building this factory creates no dependencies.
   */
  public TourWizardModule_ProvideStopEntryCreatorFactory(TourWizardModule module,
      Provider<ContextProvider> contextProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<AddStopStep> addStopStepProvider, Provider<AnchorTargetStep> anchorStepProvider,
      Provider<BreakListStep> breakStepProvider, Provider<DestinationStep> destinationStepProvider,
      Provider<FirstStopStep> firstStopStepProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.addStopStepProvider = addStopStepProvider;
    this.anchorStepProvider = anchorStepProvider;
    this.breakStepProvider = breakStepProvider;
    this.destinationStepProvider = destinationStepProvider;
    this.firstStopStepProvider = firstStopStepProvider;
  }

  @Override
  public StopEntryCreator get() {
    // Arguments follow the module method's parameter order, with anchor target before break list,
    // destination and first stop. This is not the order of the step list the module builds.
    return provideStopEntryCreator(module, contextProvider.get(), tourRepositoryProvider.get(), addStopStepProvider.get(), anchorStepProvider.get(), breakStepProvider.get(), destinationStepProvider.get(), firstStopStepProvider.get());
  }

  /**
   * create is the same as calling the constructor with the same arguments in the same order.
   */
  public static TourWizardModule_ProvideStopEntryCreatorFactory create(TourWizardModule module,
      Provider<ContextProvider> contextProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<AddStopStep> addStopStepProvider, Provider<AnchorTargetStep> anchorStepProvider,
      Provider<BreakListStep> breakStepProvider, Provider<DestinationStep> destinationStepProvider,
      Provider<FirstStopStep> firstStopStepProvider) {
    return new TourWizardModule_ProvideStopEntryCreatorFactory(module, contextProvider, tourRepositoryProvider, addStopStepProvider, anchorStepProvider, breakStepProvider, destinationStepProvider, firstStopStepProvider);
  }

  /**
   * Callable without a factory instance, for example with dependencies that are already resolved.
   * A null result from the module throws a NullPointerException.
   */
  public static StopEntryCreator provideStopEntryCreator(TourWizardModule instance,
      ContextProvider contextProvider, TourRepository tourRepository, AddStopStep addStopStep,
      AnchorTargetStep anchorTargetStep, BreakListStep breakListStep,
      DestinationStep destinationStep, FirstStopStep firstStopStep) {
    return Preconditions.checkNotNullFromProvides(instance.provideStopEntryCreator(contextProvider, tourRepository, addStopStep, anchorTargetStep, breakListStep, destinationStep, firstStopStep));
  }
}

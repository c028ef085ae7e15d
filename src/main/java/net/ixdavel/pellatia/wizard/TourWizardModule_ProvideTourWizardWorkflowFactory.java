/*
 * Supplies a WizardWorkflow by resolving a tour repository, current activity provider, changeset
 * validator and stop entry creator from their Providers on each get. It hands them, with the
 * module, to the static provideTourWizardWorkflow. That helper calls the module method and throws
 * a NullPointerException if it returns null. No instance is kept here, so each get calls the
 * module again.
 */
package net.ixdavel.pellatia.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator;
import net.ixdavel.pellatia.wizard.workflow.StopEntryCreator;
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow;

public final class TourWizardModule_ProvideTourWizardWorkflowFactory implements Factory<WizardWorkflow> {
  private final TourWizardModule module;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<ChangesetValidator> changesetValidatorProvider;

  /**
   * The creator comes through a Provider like the other dependencies, so it is obtained only when
   * get runs.
   */
  private final Provider<StopEntryCreator> stopEntryCreatorProvider;

  public TourWizardModule_ProvideTourWizardWorkflowFactory(TourWizardModule module,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<ChangesetValidator> changesetValidatorProvider,
      Provider<StopEntryCreator> stopEntryCreatorProvider) {
    this.module = module;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.changesetValidatorProvider = changesetValidatorProvider;
    this.stopEntryCreatorProvider = stopEntryCreatorProvider;
  }

  @Override
  public WizardWorkflow get() {
    // The repository comes first and the activity provider second, matching the module method;
    // that method then passes the activity provider first to StepSelectionWizardWorkflow.
    return provideTourWizardWorkflow(module, tourRepositoryProvider.get(), currentActivityProvider.get(), changesetValidatorProvider.get(), stopEntryCreatorProvider.get());
  }

  public static TourWizardModule_ProvideTourWizardWorkflowFactory create(TourWizardModule module,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<ChangesetValidator> changesetValidatorProvider,
      Provider<StopEntryCreator> stopEntryCreatorProvider) {
    return new TourWizardModule_ProvideTourWizardWorkflowFactory(module, tourRepositoryProvider, currentActivityProvider, changesetValidatorProvider, stopEntryCreatorProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the Provider lookups.
   */
  public static WizardWorkflow provideTourWizardWorkflow(TourWizardModule instance,
      TourRepository tourRepository, CurrentActivityProvider currentActivityProvider,
      ChangesetValidator changesetValidator, StopEntryCreator stopEntryCreator) {
    return Preconditions.checkNotNullFromProvides(instance.provideTourWizardWorkflow(tourRepository, currentActivityProvider, changesetValidator, stopEntryCreator));
  }
}

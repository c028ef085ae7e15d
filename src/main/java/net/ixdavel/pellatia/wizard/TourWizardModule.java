/*
 * Binds the tour wizard's objects for Dagger: the step-selection workflow, the stop entry creator
 * with its fixed list of steps, a named workflow manager and a search view model. The workflow
 * gets its creator from this same module. The first three bindings are singletons shared within
 * their component, while each injection of the search view model gets a new instance.
 */
package net.ixdavel.pellatia.wizard;

import dagger.Provides;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;
import net.ixdavel.pellatia.android.base.workflow.UIWorkflowManager;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator;
import net.ixdavel.pellatia.search.SearchViewModel;
import net.ixdavel.pellatia.ui.PlaceSearchEntryProvider;
import net.ixdavel.pellatia.wizard.steps.WizardStep;
import net.ixdavel.pellatia.wizard.steps.add.AddStopStep;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetStep;
import net.ixdavel.pellatia.wizard.steps.breaks.list.BreakListStep;
import net.ixdavel.pellatia.wizard.steps.destination.DestinationStep;
import net.ixdavel.pellatia.wizard.steps.firststop.FirstStopStep;
import net.ixdavel.pellatia.wizard.workflow.StepSelectionWizardWorkflow;
import net.ixdavel.pellatia.wizard.workflow.StopEntryCreator;
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow;

@dagger.Module
public class TourWizardModule {

    @Provides
    @Singleton
    WizardWorkflow provideTourWizardWorkflow(TourRepository tourRepository,
                                             CurrentActivityProvider currentActivityProvider,
                                             ChangesetValidator changesetValidator,
                                             StopEntryCreator stopEntryCreator) {
        // Arguments are reordered here, with the activity provider first for the workflow's
        // constructor.
        return new StepSelectionWizardWorkflow(currentActivityProvider, tourRepository, changesetValidator,
                stopEntryCreator);
    }

    @Provides
    @Singleton
    StopEntryCreator provideStopEntryCreator(ContextProvider contextProvider,
                                             TourRepository tourRepository,
                                             AddStopStep addStopStep,
                                             AnchorTargetStep anchorTargetStep,
                                             BreakListStep breakListStep,
                                             DestinationStep destinationStep,
                                             FirstStopStep firstStopStep) {
        // The list order is add stop, first stop, destination, anchor target, break list, which
        // differs from the parameter order. StopEntryCreator receives the steps in this order, and
        // Arrays.asList gives a fixed-size list.
        return new StopEntryCreator(contextProvider, tourRepository, Arrays.<WizardStep>asList(addStopStep,
                firstStopStep, destinationStep, anchorTargetStep, breakListStep));
    }

    @Provides
    @Singleton
    @Named("WorkflowManager")
    WorkflowManager provideWorkflowManager() {
        return new UIWorkflowManager();
    }

    @Provides
    SearchViewModel provideSearchViewModel(PlaceSearchEntryProvider placeSearchEntryProvider) {
        // The single place provider is wrapped in an immutable one-element list. The fallback
        // entry provider always returns no entries, under the name "empty".
        return new SearchViewModel(Collections.singletonList(placeSearchEntryProvider),
                new SearchViewModel.EmptyListEntryProvider() {
                    @Override
                    public List<SearchEntry> getEntries() {
                        return Collections.emptyList();
                    }

                    @Override
                    public String getName() {
                        return "empty";
                    }
                });
    }
}

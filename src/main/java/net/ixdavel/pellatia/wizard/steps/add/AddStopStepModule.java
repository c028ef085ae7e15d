/*
 * Tells Dagger how to build the add-stop wizard step from the current-activity provider, the tour
 * repository and the search view model, scoped as a singleton so each component hands out one
 * shared instance.
 */
package net.ixdavel.pellatia.wizard.steps.add;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.search.SearchViewModel;

@dagger.Module
public class AddStopStepModule {

    @Provides
    @Singleton
    AddStopStep providesAddStopFragment(CurrentActivityProvider currentActivityProvider,
                                        TourRepository tourRepository,
                                        SearchViewModel searchViewModel) {
        return new AddStopStep(currentActivityProvider, tourRepository, searchViewModel);
    }
}

/*
 * Tells Dagger how to build the DestinationStep from four dependencies taken from the graph.
 */
package net.ixdavel.pellatia.wizard.steps.destination;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.search.SearchViewModel;
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository;

@dagger.Module
public class DestinationStepModule {

    @Provides
    @Singleton
    DestinationStep provideDestinationStep(CurrentActivityProvider currentActivityProvider,
                                           TourRepository tourRepository,
                                           FavoriteDestinationRepository favoriteDestinationRepository,
                                           SearchViewModel searchViewModel) {
        return new DestinationStep(currentActivityProvider, tourRepository, favoriteDestinationRepository,
                searchViewModel);
    }
}

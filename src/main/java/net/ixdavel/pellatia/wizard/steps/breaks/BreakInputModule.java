/*
 * Gives Dagger a single shared break list step per component, built from a context provider, the
 * current-activity provider and the tour repository, in that constructor order.
 */
package net.ixdavel.pellatia.wizard.steps.breaks;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.wizard.steps.breaks.list.BreakListStep;

@dagger.Module
public class BreakInputModule {

    @Provides
    @Singleton
    BreakListStep provideBreakListStep(ContextProvider contextProvider, CurrentActivityProvider currentActivityProvider, TourRepository tourRepository) {
        return new BreakListStep(contextProvider, currentActivityProvider, tourRepository);
    }

}

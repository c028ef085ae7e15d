/*
 * Dagger module that provides one FirstStopStep per component, built from the current-activity
 * provider and the tour repository that Dagger injects into the method.
 */
package net.ixdavel.pellatia.wizard.steps.firststop;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;

@dagger.Module
public class FirstStopModule {

    @Provides
    @Singleton
    FirstStopStep provideFirstStopStep(CurrentActivityProvider currentActivityProvider,
                                       TourRepository tourRepository) {
        return new FirstStopStep(currentActivityProvider, tourRepository);
    }
}

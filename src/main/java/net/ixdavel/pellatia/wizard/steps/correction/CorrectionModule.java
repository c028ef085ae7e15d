/*
 * Declares a singleton-scoped binding that builds the correction step from the current-activity
 * provider and the tour repository, so one component shares one step.
 */
package net.ixdavel.pellatia.wizard.steps.correction;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;

@dagger.Module
public class CorrectionModule {

    @Provides
    @Singleton
    CorrectionStep provideCorrectionStep(CurrentActivityProvider currentActivityProvider,
                                         TourRepository tourRepository) {
        return new CorrectionStep(currentActivityProvider, tourRepository);
    }

}

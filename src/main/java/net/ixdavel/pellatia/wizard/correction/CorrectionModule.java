/*
 * Supplies a single scoped CorrectionStep that is built with no dependencies.
 */
package net.ixdavel.pellatia.wizard.correction;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CorrectionModule {

    @Provides
    @Singleton
    CorrectionStep provideCorrectionStep() {
        return new CorrectionStep();
    }
}

/*
 * Dagger module that declares an injector for StopCorrectionFragment through
 * ContributesAndroidInjector.
 */
package net.ixdavel.pellatia.correction;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class StopCorrectionFragmentBinder {
    @ContributesAndroidInjector()
    abstract StopCorrectionFragment bindStopCorrectionFragment();
}

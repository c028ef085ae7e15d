/*
 * Dagger module whose two @ContributesAndroidInjector methods give the closure report and closure
 * selection fragments their own injectors.
 */
package net.ixdavel.pellatia.feedback.closures.ui;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ClosureFragmentBinder {
    @ContributesAndroidInjector
    abstract ClosureReportFragment bindClosureReportFragment();

    @ContributesAndroidInjector
    abstract ClosureSelectionFragment bindClosureSelectionFragment();
}

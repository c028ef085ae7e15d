/*
 * Tells Dagger Android to provide a subcomponent that injects StopGrowlFragment instances.
 */
package net.ixdavel.pellatia.growls;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class CheckpointGrowlFragmentBinder {

    @ContributesAndroidInjector
    abstract StopGrowlFragment bindCheckpointGrowlFragment();
}

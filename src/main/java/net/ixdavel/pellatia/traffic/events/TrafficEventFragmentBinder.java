package net.ixdavel.pellatia.traffic.events;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger module making TrafficEventFragment injectable through Android injection with its own
 * subcomponent.
 */
@Module
public abstract class TrafficEventFragmentBinder {

    @ContributesAndroidInjector
    abstract TrafficEventFragment bindTrafficEventFragment();
}

/*
 * Dagger module that declares injectors for TripFragment and EmptyTripFragment.
 */
package net.ixdavel.pellatia.tour;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class TripFragmentBinder {

    @ContributesAndroidInjector()
    abstract TripFragment bindTripFragment();

    @ContributesAndroidInjector()
    abstract EmptyTripFragment bindEmptyTripFragment();

}

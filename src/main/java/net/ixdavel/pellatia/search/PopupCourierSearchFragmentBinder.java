/*
 * Dagger-Android binding that gives CourierSearchFragment its own injector subcomponent.
 */
package net.ixdavel.pellatia.search;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public interface PopupCourierSearchFragmentBinder {

    @ContributesAndroidInjector
    CourierSearchFragment bindSearchFragment();
}

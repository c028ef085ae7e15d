/*
 * Dagger module that has dagger-android build injectors for the business hours fragment and the
 * business hours activity.
 */
package net.ixdavel.pellatia.businesshours;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public interface BusinessHoursModule {

    @ContributesAndroidInjector
    BusinessHoursFragment bindBusinessHoursFragment();

    @ContributesAndroidInjector
    BusinessHoursActivity bindBusinessHoursActivity();
}

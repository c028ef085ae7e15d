/*
 * Dagger module whose @ContributesAndroidInjector method makes MapActivity injectable through its
 * own subcomponent.
 */
package net.ixdavel.pellatia.activity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public interface MapActivityBinder {

    @ContributesAndroidInjector
    MapActivity bindMapActivity();

}

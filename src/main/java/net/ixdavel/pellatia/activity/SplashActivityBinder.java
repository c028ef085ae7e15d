/*
 * Dagger module that makes SplashActivity injectable by contributing an AndroidInjector
 * subcomponent for it.
 */
package net.ixdavel.pellatia.activity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SplashActivityBinder {

    @ContributesAndroidInjector
    abstract SplashActivity bindSplashActivity();

}

package net.ixdavel.pellatia.location;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class PellatiaLocationServiceProvider {

    /**
     * Dagger generates a subcomponent that injects PellatiaLocationService through AndroidInjection.
     */
    @ContributesAndroidInjector
    @SuppressWarnings("unused")
    abstract PellatiaLocationService contributePellatiaLocationService();
}

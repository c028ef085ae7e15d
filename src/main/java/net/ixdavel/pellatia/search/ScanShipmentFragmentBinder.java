/*
 * Dagger-Android binding that gives ScanShipmentFragment its own injector subcomponent.
 */
package net.ixdavel.pellatia.search;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public interface ScanShipmentFragmentBinder {

    @ContributesAndroidInjector()
    ScanShipmentFragment bindScanShipmentFragment();
}

/*
 * Declares the method that injects dependencies into a ScanShipmentFragment.
 */
package net.ixdavel.pellatia.search.scan;

public interface ScanShipmentFragment_GeneratedInjector {
    void injectScanShipmentFragment(ScanShipmentFragment scanShipmentFragment);
}

/*
 * Declares a single source that callers ask for the current VehicleConfig.
 */
package net.ixdavel.pellatia.navigation.vehicle;

import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig;

public interface VehicleConfigProvider {

    VehicleConfig getVehicleConfig();
}

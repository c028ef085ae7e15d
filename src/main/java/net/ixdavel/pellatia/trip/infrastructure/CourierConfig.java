/*
 * Read-only contract supplying build type, customer, server address, instance id and version.
 */
package net.ixdavel.pellatia.trip.infrastructure;

import net.ixdavel.pellatia.core.PellatiaConfig;

public interface CourierConfig {
    PellatiaConfig.BuildType getBuildType();
    Customer getCustomer();
    String getTspServerAddress();
    String getInstanceId();
    String getVersion();
}

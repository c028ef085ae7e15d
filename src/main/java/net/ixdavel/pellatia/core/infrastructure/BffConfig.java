/*
 * Read-only configuration: instance id, device name and service URL as Strings.
 */
package net.ixdavel.pellatia.core.infrastructure;

public interface BffConfig {

    String getInstanceId();
    String getDeviceName();
    String getServiceUrl();
}

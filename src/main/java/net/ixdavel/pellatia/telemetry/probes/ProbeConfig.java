/*
 * Supplies the identity strings and probe service address that telemetry setup reads.
 */
package net.ixdavel.pellatia.telemetry.probes;

public interface ProbeConfig {

    String getApplicationId();

    String getInstanceId();

    String getOriginator();

    String getProbeServiceUrl();

    String getVersionName();
}

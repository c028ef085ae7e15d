/*
 * Supplies the instance id, the decryption key service URL and the device name.
 */
package net.ixdavel.pellatia.trip.infrastructure;

public interface DecryptionKeyServiceConfig {
    String getInstanceId();
    String getDecryptionKeyServiceUrl();

    String getDeviceName();
}

/*
 * Logging endpoint settings (service URL, instance id, cloud name, version) plus credentials
 * inherited from CredentialsProvider.
 */
package net.ixdavel.pellatia.core.logger;

import net.ixdavel.pellatia.core.infrastructure.CredentialsProvider;

public interface LoggingConfig extends CredentialsProvider {
    String getLoggingServiceUrl();

    String getInstanceId();

    String getCloudName();

    String getVersion();
}

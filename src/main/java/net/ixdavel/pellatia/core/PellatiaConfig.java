package net.ixdavel.pellatia.core;

import java.util.Locale;

import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.infrastructure.BffConfig;
import net.ixdavel.pellatia.core.infrastructure.CredentialsProvider;
import net.ixdavel.pellatia.core.logger.LoggingConfig;

/**
 * This global Config represents pieces of information
 * that can in one way or another get used in a plethora of situations.
 */
public interface PellatiaConfig extends LoggingConfig, CredentialsProvider, AuthenticationConfig, BffConfig {
    /**
     * Implementers must also supply everything from the logging, credentials, authentication and
     * Bff configs this extends.
     */
    BuildType getBuildType();

    Locale getLocale();

    int getVersionCode();

    String getVersionName();

    /**
     * Declaration order fixes ordinal() values.
     */
    enum BuildType {
        DEV,
        TEST,
        RELEASE
    }

    String DEVICE_ID_TEST = "test";
    String DEVICE_ID_DEV = "dev";
    String DEVICE_ID = "DEVICE_ID";
}

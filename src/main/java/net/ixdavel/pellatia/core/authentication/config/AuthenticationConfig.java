/*
 * Source of a caller's identity, Authorization header value and auth service URL.
 */
package net.ixdavel.pellatia.core.authentication.config;

public interface AuthenticationConfig {
    String getInfo();

    String getAuthHeader();

    String getAuthServiceUrl();
}

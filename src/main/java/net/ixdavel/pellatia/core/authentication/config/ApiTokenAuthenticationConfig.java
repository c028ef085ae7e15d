/*
 * Authentication config that identifies the caller by a fixed token: the token is the info value
 * and, after an "api-key" prefix, also the auth header.
 */
package net.ixdavel.pellatia.core.authentication.config;

public class ApiTokenAuthenticationConfig implements AuthenticationConfig {


    private static final String API_KEY = "api-key";
    private final String serviceUrl;

    private final String token;

    public ApiTokenAuthenticationConfig(String serviceUrl, String token) {
        this.serviceUrl = serviceUrl;
        this.token = token;
    }

    @Override
    public String getInfo() {
        return token;
    }


    @Override
    public String getAuthHeader() {
        // Example: the token abc gives the header value "api-key abc".
        return String.format("%s %s", API_KEY, token);
    }

    @Override
    public String getAuthServiceUrl() {
        return serviceUrl;
    }
}

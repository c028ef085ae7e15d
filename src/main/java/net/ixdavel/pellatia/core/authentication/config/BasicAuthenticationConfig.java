/*
 * Authentication config built from a username and password: the username is the info value, and
 * the header is an HTTP Basic credential built by OkHttp.
 */
package net.ixdavel.pellatia.core.authentication.config;

import okhttp3.Credentials;

public class BasicAuthenticationConfig implements AuthenticationConfig {


    private static final String API_KEY = "api-key";
    private final String serviceUrl;
    private final String username;
    private final String password;

    public BasicAuthenticationConfig(String serviceUrl, String username, String password) {
        this.serviceUrl = serviceUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public String getInfo() {
        return username;
    }


    @Override
    public String getAuthHeader() {
        // Credentials.basic yields "Basic " followed by the Base64 of username:password.
        return Credentials.basic(username, password);
    }

    @Override
    public String getAuthServiceUrl() {
        return serviceUrl;
    }
}

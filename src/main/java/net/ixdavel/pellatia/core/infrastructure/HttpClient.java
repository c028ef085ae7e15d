/*
 * Shared HTTP constants: connection and data timeouts of 10 * 1000, credential keys, encoding
 * header names, and the request methods.
 */
package net.ixdavel.pellatia.core.infrastructure;

public interface HttpClient {

    int CONNECTION_TIMEOUT = 10 * 1000;
    int DATA_TIMEOUT = 10 * 1000;
    String CREDENTIALS_USERNAME_KEY = "username";
    String CREDENTIALS_PASSWORD_KEY = "password";
    String ACCEPT_ENCODING = "Accept-Encoding";
    String CONTENT_ENCODING = "Content-Encoding";

    public enum RequestMethod {
        POST, DELETE, GET, UPDATE, PUT
    }
}

/*
 * Holds the username, activation key and encrypted password used for activation. Values are stored
 * as passed, nulls included, and there are no setters to change them later.
 */
package net.ixdavel.pellatia.trip.authentication.activation;

public class ActivationRequest {

    private String username;
    private String activationKey;
    private String encryptedPassword;

    public ActivationRequest(String username, String activationKey, String encryptedPassword) {
        this.username = username;
        this.activationKey = activationKey;
        this.encryptedPassword = encryptedPassword;
    }

    public String getUsername() {
        return username;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }
}

package net.ixdavel.pellatia.core.authentication;

/**
 * A username and password pair, as sent in basic authentication.
 */
public class Credentials {

    private final String username;
    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}

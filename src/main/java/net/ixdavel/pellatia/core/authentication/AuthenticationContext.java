/*
 * Serializable holder for one user's login state: credentials, depot, token and how the
 * credentials were obtained. Fields are public and set directly by callers. Equality and hash
 * cover username, customer id, password, depot id and token. toString leaves out the password and
 * the token.
 */
package net.ixdavel.pellatia.core.authentication;

import java.io.Serializable;

public class AuthenticationContext implements Serializable {

    private static final long serialVersionUID = -8423735196342624449L;

    public String username;
    public String customerId;
    public String password;
    public String depotId;
    public String depotName;
    public Token token;
    /**
     * Defaults to FACTORY, which isUnlocked treats as locked until a caller sets another type.
     */
    public AuthenticationType authenticationType = AuthenticationType.FACTORY;


    /**
     * Leaves out password, depotName and token, so neither the password nor the token value
     * appears in the printed form.
     */
    @Override
    public String toString() {
        return "AuthenticationContext{" +
                "authenticationType=" + authenticationType +
                ", username='" + username + '\'' +
                ", customerId='" + customerId + '\'' +
                ", depotId='" + depotId + '\'' +
                '}';
    }

    /**
     * True only for CONFIG_FILE or STORE_SUBSCRIPTION; the default FACTORY, and a null type, both
     * give false.
     */
    public boolean isUnlocked() {
        return authenticationType == AuthenticationType.CONFIG_FILE || authenticationType == AuthenticationType.STORE_SUBSCRIPTION;
    }

    public enum AuthenticationType {CONFIG_FILE, FACTORY, STORE_SUBSCRIPTION}

    /**
     * Has no equals of its own, so the token comparison in equals matches only the same instance
     * or two nulls.
     */
    public static class Token implements Serializable {
        public String value;
        public long experationDate;
    }

    /**
     * Compares five fields null-safely; authenticationType and depotName play no part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthenticationContext that = (AuthenticationContext) o;

        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (customerId != null ? !customerId.equals(that.customerId) : that.customerId != null)
            return false;
        if (password != null ? !password.equals(that.password) : that.password != null)
            return false;
        if (depotId != null ? !depotId.equals(that.depotId) : that.depotId != null) return false;
        return token != null ? token.equals(that.token) : that.token == null;
    }

    /**
     * Uses the same five fields as equals, folded with the multiply-by-31 step, with null counting
     * as 0, so equal contexts hash alike.
     */
    @Override
    public int hashCode() {
        int result = username != null ? username.hashCode() : 0;
        result = 31 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (depotId != null ? depotId.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }
}

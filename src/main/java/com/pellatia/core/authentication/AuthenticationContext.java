/*
 * Carries the credentials and account identifiers used to set up authentication, together with the
 * kind of setup and an optional token. It is Serializable so it can be passed or stored as a
 * whole, and the fixed serialVersionUID keeps serialized forms readable while the class shape
 * stays compatible. Equality and the hash code are built from the same five fields, so the two
 * stay consistent in hashed collections.
 */
package com.pellatia.core.authentication;

import java.io.Serializable;

/**
 * This class contains lightweight context information for setting up authentication.
 */
@Deprecated
public class AuthenticationContext implements Serializable {

  private static final long serialVersionUID = -8423735196342624449L;

  /**
   * This enum contains all possible values to show the current authentication type.
   */
  public enum AuthenticationType {
    CONFIG_FILE, FACTORY, STORE_SUBSCRIPTION
  }

  /**
   * Starts as FACTORY, which isUnlocked reports as locked until another type is assigned.
   */
  public AuthenticationType authenticationType = AuthenticationType.FACTORY;

  public String username;
  public String password;
  public String depotName;
  public String customerId;
  public String depotId;
  public Token token;

  @Override
  public String toString() {
    // Prints only the type, username, customerId and depotId.
    return "AuthenticationContext{" +
            "authenticationType=" + authenticationType +
            ", username='" + username + '\'' +
            ", customerId='" + customerId + '\'' +
            ", depotId='" + depotId + '\'' +
            '}';
  }

  /**
   * Helper function to check if the current authentication context is unlocked.
   */
  public boolean isUnlocked() {
    // True for CONFIG_FILE and STORE_SUBSCRIPTION; FACTORY, the default, gives false.
    return authenticationType == AuthenticationType.CONFIG_FILE
            || authenticationType == AuthenticationType.STORE_SUBSCRIPTION;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass means a subclass instance never equals a plain AuthenticationContext,
    // which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) return false;

    AuthenticationContext that = (AuthenticationContext) o;

    if (username != null ? !username.equals(that.username) : that.username != null) return false;
    if (customerId != null ? !customerId.equals(that.customerId) : that.customerId != null)
      return false;
    if (password != null ? !password.equals(that.password) : that.password != null) return false;
    if (depotId != null ? !depotId.equals(that.depotId) : that.depotId != null) return false;
    return token != null ? token.equals(that.token) : that.token == null;
  }

  @Override
  public int hashCode() {
    // Folds username, customerId, password, depotId and token in that order with the usual
    // multiplier of 31, using 0 for null; when all five are null the result is 0.
    int result = username != null ? username.hashCode() : 0;
    result = 31 * result + (customerId != null ? customerId.hashCode() : 0);
    result = 31 * result + (password != null ? password.hashCode() : 0);
    result = 31 * result + (depotId != null ? depotId.hashCode() : 0);
    result = 31 * result + (token != null ? token.hashCode() : 0);
    return result;
  }

  /**
   * Token inherits equals and hashCode from Object, so AuthenticationContext.equals treats two
   * tokens as equal only when they are the same instance.
   */
  public static class Token implements Serializable {
    public String value;
    public long experationDate;
  }
}

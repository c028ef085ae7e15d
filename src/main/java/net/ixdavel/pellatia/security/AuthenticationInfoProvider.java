/*
 * Read access to the current authentication state; getCustomerId may throw when none exists.
 */
package net.ixdavel.pellatia.security;

import net.ixdavel.pellatia.core.authentication.AuthenticationContext;

public interface AuthenticationInfoProvider {
    AuthenticationContext.AuthenticationType getAuthenticationType();

    boolean isUnlocked();

    String getCustomerId() throws Exception;
}

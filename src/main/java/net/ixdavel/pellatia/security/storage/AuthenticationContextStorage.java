/*
 * Declares a contract for saving, reading back and removing one authentication context, without
 * fixing where it is kept.
 */
package net.ixdavel.pellatia.security.storage;

import net.ixdavel.pellatia.core.authentication.AuthenticationContext;

public interface AuthenticationContextStorage {

    void storeAuthenticationContext(AuthenticationContext authenticationContext);

    AuthenticationContext loadAuthenticationContext();

    void clearAuthenticationContext();
}

/*
 * Persists a single authentication context through PersistenceManager and, when reading, upgrades
 * an object of the older com.pellatia class into the current class before returning it. Store,
 * load and clear each declare the same key string, so they share one stored slot; changing it in
 * only one method would split them. Load calls store to write back an upgraded object, so a later
 * load finds the current class.
 */
package net.ixdavel.pellatia.security.storage;

import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.persistence.PersistenceManager;

/**
 * Keeps one context under a single key and migrates any instance of the deprecated com.pellatia type
 * to the current type on its first load.
 */
public class BackwardsCompatibleAuthenticationContextStorage implements AuthenticationContextStorage {

    @Override
    public void storeAuthenticationContext(AuthenticationContext authenticationContext) {
        final String KEY = "AUTHENTICATION_CONTEXT";
        // Deleting first makes every store a replacement of the previous entry, which the
        // write-back in load depends on.
        PersistenceManager.deleteItem(KEY);
        PersistenceManager.storeItem(authenticationContext, KEY);
    }

    @Override
    public AuthenticationContext loadAuthenticationContext() {
        final String KEY = "AUTHENTICATION_CONTEXT";

        // loadItem yields an untyped Object, so the instanceof checks below decide how to treat
        // it.
        final Object authenticationContext = PersistenceManager.loadItem(KEY);

        if (authenticationContext instanceof com.pellatia.core.authentication.AuthenticationContext) {
            final com.pellatia.core.authentication.AuthenticationContext deprecatedAuthenticationContext = (com.pellatia.core.authentication.AuthenticationContext) authenticationContext;
            final AuthenticationContext convertedAuthenticationContext = this.convertDeprecatedAuthenticationContext(deprecatedAuthenticationContext);

            // Replace the stored deprecated object with the converted one
            this.storeAuthenticationContext(convertedAuthenticationContext);
            return convertedAuthenticationContext;
        } else if (authenticationContext instanceof AuthenticationContext) {
            return (AuthenticationContext) authenticationContext;
        } else {
            // Reached when the loaded value is null or of neither class; callers must be ready for
            // null.
            return null;
        }
    }

    private AuthenticationContext convertDeprecatedAuthenticationContext(com.pellatia.core.authentication.AuthenticationContext deprecatedAuthenticationContext) {
        final AuthenticationContext authenticationContext = new AuthenticationContext();

        // Only CONFIG_FILE keeps its meaning; every other old type value becomes FACTORY. A null
        // old type throws NullPointerException, since equals is called on it.
        authenticationContext.authenticationType = deprecatedAuthenticationContext.authenticationType.equals(com.pellatia.core.authentication.AuthenticationContext.AuthenticationType.CONFIG_FILE)
                ? AuthenticationContext.AuthenticationType.CONFIG_FILE : AuthenticationContext.AuthenticationType.FACTORY;
        authenticationContext.username = deprecatedAuthenticationContext.username;
        authenticationContext.password = deprecatedAuthenticationContext.password;
        authenticationContext.customerId = deprecatedAuthenticationContext.customerId;
        authenticationContext.depotId = deprecatedAuthenticationContext.depotId;
        authenticationContext.depotName = deprecatedAuthenticationContext.depotName;

        return authenticationContext;
    }

    @Override
    public void clearAuthenticationContext() {
        final String KEY = "AUTHENTICATION_CONTEXT";
        PersistenceManager.deleteItem(KEY);
    }
}

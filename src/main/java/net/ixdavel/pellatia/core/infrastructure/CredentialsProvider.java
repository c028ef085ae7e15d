/*
 * Single-method contract that returns a Credentials object on demand.
 */
package net.ixdavel.pellatia.core.infrastructure;

import net.ixdavel.pellatia.core.authentication.Credentials;

public interface CredentialsProvider {
    Credentials getCredentials();
}

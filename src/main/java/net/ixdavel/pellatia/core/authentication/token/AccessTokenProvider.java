/*
 * Contract for fetching an access token for an audience name, failing with IO or authorization
 * exceptions.
 */
package net.ixdavel.pellatia.core.authentication.token;

import java.io.IOException;

import net.ixdavel.pellatia.core.infrastructure.exception.AuthorizationException;

public interface AccessTokenProvider {

    String acquireToken(String audienceName) throws IOException, AuthorizationException;
}

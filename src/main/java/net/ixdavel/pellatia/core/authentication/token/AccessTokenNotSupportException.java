/*
 * Authorization failure signalling that no access token is offered for this user, which
 * AccessTokenAuthenticator answers by switching to basic authentication.
 */
package net.ixdavel.pellatia.core.authentication.token;

import net.ixdavel.pellatia.core.infrastructure.exception.AuthorizationException;

public class AccessTokenNotSupportException extends AuthorizationException {
    public AccessTokenNotSupportException(String message) {
        super(message);
    }
}

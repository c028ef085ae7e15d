/*
 * Authorization failure raised when a token response holds no access token.
 */
package net.ixdavel.pellatia.android.base.network.token

import net.ixdavel.pellatia.android.base.network.AuthorizationException

class AccessTokenNotSupportException(message: String) : AuthorizationException(message)

package net.ixdavel.pellatia.android.base.network.token

import java.io.IOException

import net.ixdavel.pellatia.android.base.network.AuthorizationException

interface AccessTokenProvider {

    /**
     * This function must be called on a background/IO thread because it is making a network request.
     */
    @Throws(AuthorizationException::class, IOException::class)
    fun acquireToken(audience: String, target: String? = null): String
}

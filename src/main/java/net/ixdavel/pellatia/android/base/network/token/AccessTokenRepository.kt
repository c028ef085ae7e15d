package net.ixdavel.pellatia.android.base.network.token

/**
 * Unlike AccessTokenProvider, this declares no checked exceptions and takes no target.
 */
interface AccessTokenRepository {

    /**
     * Returns the token for the given audience.
     */
    fun getAccessToken(audience: String): String
}

/*
 * Declares the contract for the current authentication context: callers can store, clear and read
 * it, authenticate from credentials, JSON text or QR code content, and add or remove listeners
 * that receive the new context, which may be null.
 */
package net.ixdavel.pellatia.security

import net.ixdavel.pellatia.core.authentication.AuthenticationContext
import net.ixdavel.pellatia.core.authentication.AuthenticationContext.AuthenticationType
import net.ixdavel.pellatia.core.authentication.Credentials
import net.ixdavel.pellatia.trip.infrastructure.Customer

interface AuthenticationController: AuthenticationInfoProvider {
    /**
     * Wraps the underlying exception as an unchecked one, keeping it as the cause;
     * authenticateWithJSONString declares this type.
     */
    class AuthenticationException(e: Exception) : RuntimeException(e)

    fun updateAuthenticationContext(authenticationContext: AuthenticationContext)
    fun clearAuthenticationContext()
    @Throws(Exception::class)
    fun getAuthenticationContext(): AuthenticationContext?
    fun authenticate(credentials: Credentials, customer: Customer?)
    /**
     * Overload that also takes a nullable authentication type.
     */
    fun authenticate(credentials: Credentials, customer: Customer?, type: AuthenticationType?)
    @Throws(AuthenticationException::class)
    fun authenticateWithJSONString(content: String)
    fun authenticateWithQrCodeContent(content: String)

    fun addOnAuthenticationContextChangedListener(onAuthenticationContextChangedListener: OnAuthenticationContextChangedListener)
    fun removeOnAuthenticationContextChangedListener(onAuthenticationContextChangedListener: OnAuthenticationContextChangedListener)
    /**
     * Single-method interface, so a Kotlin lambda can act as listener.
     */
    fun interface OnAuthenticationContextChangedListener {
        fun onAuthenticationContextChanged(authenticationContext: AuthenticationContext?)
    }
}

/*
 * Exception that carries only a message; it is marked deprecated for removal.
 */
package net.ixdavel.multiplatform.navigation.model

@Deprecated("Will be removed in the future")
class TooManyRequestsException(message: String) : Exception(message)

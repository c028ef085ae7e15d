/*
 * Signals an unauthorized failure, passing the message and optional cause to Exception.
 */
package net.ixdavel.multiplatform.navigation.network

class UnauthorizedException(message: String, exception: Exception?) : Exception(message, exception)

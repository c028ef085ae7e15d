/*
 * Exception with a fixed message saying no origin location is available.
 */
package net.ixdavel.multiplatform.navigation.routing.route

class NoLocationAvailableException : Exception("No origin location available")

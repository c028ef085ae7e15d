/*
 * Exception subclass that carries only a message and adds no state of its own.
 */
package net.ixdavel.pellatia.search.scan

class NoCameraAvailableException(message: String) : Exception(message)

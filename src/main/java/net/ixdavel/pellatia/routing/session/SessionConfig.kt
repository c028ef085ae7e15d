/*
 * Exposes the service URL that a routing session is configured with.
 */
package net.ixdavel.pellatia.routing.session

interface SessionConfig {
    val serviceUrl: String
}

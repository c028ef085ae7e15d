/*
 * Declares a source of new session identifiers as strings.
 */
package net.ixdavel.multiplatform.navigation.routing.session

interface SessionIdGenerator {
    fun generate(): String
}

/*
 * Generates session ids as random UUID strings.
 */
package net.ixdavel.multiplatform.navigation.routing.session

import java.util.UUID

class UUIDSessionIdGenerator : SessionIdGenerator {
    override fun generate(): String {
        return UUID.randomUUID().toString()
    }
}

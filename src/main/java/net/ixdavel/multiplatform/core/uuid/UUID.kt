/*
 * Produces random version-4 UUID strings from the JDK generator.
 */
package net.ixdavel.multiplatform.core.uuid

object UUID {
    fun newUUID(): String {
        return java.util.UUID.randomUUID().toString()
    }
}

/*
 * Supplies a user count as an Int that may be null.
 */
package net.ixdavel.pellatia.thesis.usercount.provider

interface UserCountProvider {
    fun getUserCount(): Int?
}

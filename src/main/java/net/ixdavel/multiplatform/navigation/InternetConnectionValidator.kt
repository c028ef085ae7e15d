/*
 * Exposes one connectivity flag that platform classes implement.
 */
package net.ixdavel.multiplatform.navigation

interface InternetConnectionValidator {
    val connected: Boolean
}

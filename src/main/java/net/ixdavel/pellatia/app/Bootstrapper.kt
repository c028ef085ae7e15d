/*
 * Declares one startup hook implementations use for configuration wiring.
 */
package net.ixdavel.pellatia.app

interface Bootstrapper {
    fun bootstrap()
}

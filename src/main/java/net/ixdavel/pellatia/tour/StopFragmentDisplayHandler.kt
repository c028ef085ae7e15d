/*
 * Interface for components that can open the action dialog for a stop id.
 */
package net.ixdavel.pellatia.tour

interface StopFragmentDisplayHandler {
    fun showStopDialog(stopId: String)
}

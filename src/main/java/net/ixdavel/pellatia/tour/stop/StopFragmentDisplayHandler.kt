/*
 * Lets a host open the stop dialog for a given stop id.
 */
package net.ixdavel.pellatia.tour.stop

interface StopFragmentDisplayHandler {
    fun showStopDialog(stopId: String)
}

/*
 * Declares the repository contract: a map of neighbour lists keyed by string, an init/shutdown
 * pair, the Neighbour record built from one received live position, and a listener that receives
 * the whole map on each update.
 */
package com.ixdavel.pellatia.neighbour

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Duration

interface NearestNeighbourRepository {

    fun getNearestNeighbours(): Map<String, List<Neighbour>>
    fun init()
    fun shutdown()

    open class Neighbour(
        val sessionId: String,
        val location: Location,
        val timeToLive: Duration,
        val source: String,
        val applicationId: String
    )

    interface NearestNeighbourUpdateListener {
        fun onNearestNeighboursUpdated(nearestNeighbours: Map<String, List<Neighbour>>)
    }

}

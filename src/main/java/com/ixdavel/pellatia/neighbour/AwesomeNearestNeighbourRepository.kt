/*
 * Ties the neighbour repository's lifecycle to a NearestNeighbourClient: init() starts the client,
 * and shutdown() stops it, empties the LRU cache of neighbour lists keyed by string, and reports
 * that empty map to the update listener if one is set.
 */
package com.ixdavel.pellatia.neighbour

import com.ixdavel.pellatia.neighbour.NearestNeighbourRepository.Neighbour
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient
import org.apache.commons.collections4.map.LRUMap

class AwesomeNearestNeighbourRepository(
    private val nearestNeighbourClient: NearestNeighbourClient
) : NearestNeighbourRepository {

    private var nearestNeighbourUpdateListener: NearestNeighbourRepository.NearestNeighbourUpdateListener? = null

    private val neighbours = LRUMap<String, List<Neighbour>>()

    override fun getNearestNeighbours(): Map<String, List<Neighbour>> {
        // toMap() returns a snapshot, so callers never see later cache changes or evictions.
        return neighbours.toMap()
    }

    override fun init() {
        nearestNeighbourClient.setup()
    }

    override fun shutdown() {
        nearestNeighbourClient.shutDown()
        neighbours.clear()
        nearestNeighbourUpdateListener?.onNearestNeighboursUpdated(neighbours.toMap())
    }

}

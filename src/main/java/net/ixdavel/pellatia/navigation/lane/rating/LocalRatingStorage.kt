/*
 * Stores a thumbs-up or thumbs-down for each maneuver in a persisted LRU map capped at 1024
 * entries. Both methods load the whole map under one persistence key and start from an empty map
 * when nothing has been saved yet. Only store writes the changed map back.
 */
package net.ixdavel.pellatia.navigation.lane.rating

import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.pellatia.persistence.PersistenceManager
import org.apache.commons.collections4.map.LRUMap

class LocalRatingStorage: RatingStorage {

    override fun store(maneuver: Maneuver, positive: Boolean) {
        val id = createId(maneuver)
        val map = PersistenceManager.loadItem<LRUMap<String, Boolean>>(STORAGE_KEY)
            ?: LRUMap(STORAGE_SIZE)
        // A second rating for the same id overwrites the first. When the map already holds 1024
        // entries, LRUMap evicts its least recently used one to make room.
        map[id] = positive
        PersistenceManager.storeItem(map, STORAGE_KEY)
    }

    override fun getRating(maneuver: Maneuver): Boolean? {
        val id = createId(maneuver)
        val map = PersistenceManager.loadItem<LRUMap<String, Boolean>>(STORAGE_KEY)
            ?: LRUMap(STORAGE_SIZE)
        // Returns null for a maneuver that has never been rated.
        return if (map.containsKey(id))
            map[id]
        else
            null
    }

    // Key built from the maneuver position, turn command and lane layout
    private fun createId(maneuver: Maneuver): String {
        val latitude = maneuver.latLng.latitude
        val longitude = maneuver.latLng.longitude
        val turnCommand = maneuver.turnInfo.turnCommand
        // Each lane becomes its turns joined with ':' and followed by its usable flag. The list's
        // own toString then wraps the lanes in brackets.
        val laneInfo = maneuver.laneInfo?.lanes?.map { "${it.turns.joinToString(":")}${it.usable}" }
        // If the maneuver has no lane info, the template writes the text null in that position.
        return "$latitude,${longitude}_${turnCommand}_$laneInfo"
    }

    companion object {
        const val STORAGE_KEY = "lane-assist-ratings"
        const val STORAGE_SIZE = 1024
    }

}

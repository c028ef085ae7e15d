/*
 * Persists ratings as one map under a single key: each store loads the whole map, sets one id and
 * writes the whole map back.
 */
package net.ixdavel.pellatia.traffic.events.rating

import java.util.LinkedHashMap

import net.ixdavel.pellatia.persistence.PersistenceManager

class AndroidRatingStorage : RatingStorage {
    override fun store(id: String, rating: RatingRepository.Rating) {
        val map = loadRatings().toMutableMap()
        map[id] = rating
        PersistenceManager.storeItem(map, RATING_STORAGE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadRatings(): Map<String, RatingRepository.Rating> {
        // A missing item yields an empty map, so the first store starts from nothing.
        return PersistenceManager.loadItem(RATING_STORAGE) as Map<String, RatingRepository.Rating>?
            ?: LinkedHashMap()
    }

    companion object {
        const val RATING_STORAGE = "traffic-event-rating-storage"
    }
}

package net.ixdavel.pellatia.traffic.events.rating

/**
 * Abstracts where ratings live: storing one by id and loading all of them keyed by id.
 */
interface RatingStorage {
    fun store(id: String, rating: RatingRepository.Rating)
    fun loadRatings(): Map<String, RatingRepository.Rating>
}

/*
 * Defines how traffic events are rated, queried by id and reported to one optional listener;
 * ratings are GOOD, BAD or NONE.
 */
package net.ixdavel.pellatia.traffic.events.rating

import net.ixdavel.pellatia.traffic.events.TrafficEvent

interface RatingRepository {
    fun rate(trafficEvent: TrafficEvent, rating: Rating)
    fun isRated(trafficEventId: String): Boolean
    fun getRating(trafficEventId: String): Rating

    var onRatedListener: OnRatedListener?

    interface OnRatedListener {
        fun onRated(trafficEventId: String, rating: Rating)
    }

    enum class Rating {
        GOOD, BAD, NONE
    }
}

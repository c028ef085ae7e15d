/*
 * Rates traffic events in three steps, in this order: it saves the rating through the injected
 * storage, logs it with the event's id and coordinates, and then notifies any registered listener.
 * Each lookup reads the full stored map on every call, so it sees ratings written by earlier rate
 * calls.
 */
package net.ixdavel.pellatia.traffic.events.rating

import com.google.gson.annotations.SerializedName

import net.ixdavel.pellatia.core.logger.GMLog
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey
import net.ixdavel.pellatia.core.logger.infrastructure.Logger
import net.ixdavel.pellatia.traffic.events.TrafficEvent

class LoggingRatingRepository(
        private val ratingStorage: RatingStorage) : RatingRepository {
    /**
     * Set by the caller; while it is null, rating happens without any notification.
     */
    override var onRatedListener: RatingRepository.OnRatedListener? = null

    override fun rate(trafficEvent: TrafficEvent, rating: RatingRepository.Rating) {
        val id = trafficEvent.id
        ratingStorage.store(id, rating)

        val entry = Logger.EntryBuilder.getNewInstance()
                .add(LogEntryKey.Subject.INFO)
                .add(TrafficEventRating(
                        id = id,
                        rating = rating.name,
                        location = TrafficEventRating.Location(
                                latitude = trafficEvent.location.latitude,
                                longitude = trafficEvent.location.longitude))).build()

        GMLog.o(LoggingRatingRepository::class.java.simpleName,
                entry)

        // Runs after storing, so a listener that calls isRated or getRating already sees the new
        // rating.
        onRatedListener?.onRated(id, rating)
    }

    override fun isRated(trafficEventId: String): Boolean {
        val ratings = ratingStorage.loadRatings()
        return ratings.containsKey(trafficEventId)
    }

    /**
     * Unknown ids, and keys that map to null, yield NONE rather than null.
     */
    override fun getRating(trafficEventId: String): RatingRepository.Rating {
        val ratings = ratingStorage.loadRatings()
        if (ratings.containsKey(trafficEventId)) {
            return ratings[trafficEventId] ?: RatingRepository.Rating.NONE
        }
        return RatingRepository.Rating.NONE
    }

    /**
     * Log payload; the field names in the Gson output come from the SerializedName annotations.
     */
    data class TrafficEventRating(
            @SerializedName("Id")
            val id: String,
            @SerializedName("Rating")
            val rating: String,
            @SerializedName("Location")
            val location: Location
    ) {
        data class Location(
                @SerializedName("Latitude")
                val latitude: Double,
                @SerializedName("Longitude")
                val longitude: Double
        )
    }
}

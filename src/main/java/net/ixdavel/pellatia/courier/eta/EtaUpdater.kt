/*
 * Recomputes a tour's ETAs, with a pluggable source of the current travel duration.
 */
package net.ixdavel.pellatia.courier.eta

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.courier.model.Tour

interface EtaUpdater {
    fun updateEta(tour: Tour): Tour

    interface TravelDurationProvider {
        fun getTravelDuration(): Duration?
    }
}

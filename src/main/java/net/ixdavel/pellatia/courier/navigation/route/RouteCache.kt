/*
 * Declares a cache of routes keyed by sections, each made of a start point and an end point, with
 * listeners for updates. Sections compare by coordinates alone. Two sections with the same start
 * and end positions therefore hit the same entry even when their labels or end Routable differ. A
 * section prints as only its two labels.
 */
package net.ixdavel.pellatia.courier.navigation.route

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route

interface RouteCache {
    data class Section(val start: Start, val end: End) {

        // Equality only considers the position
        data class Start(val latLng: LatLng, val label: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Start

                if (latLng != other.latLng) return false

                return true
            }

            override fun hashCode(): Int {
                return latLng.hashCode()
            }
        }

        // Equality only considers the position
        data class End(val latLng: LatLng, val label: String, val routable: Routable) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as End

                if (latLng != other.latLng) return false

                return true
            }

            /**
             * The hash uses only latLng so it stays consistent with equals; mixing in label or
             * routable would make map lookups miss equal keys.
             */
            override fun hashCode(): Int {
                return latLng.hashCode()
            }
        }

        override fun toString(): String {
            return "[${start.label} -> ${end.label}]"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Section) return false

            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two position-only hashes: for example, a start hash of 3 and an end
            // hash of 5 give 31 * 3 + 5 = 98.
            return 31 * start.hashCode() + end.hashCode()
        }
    }

    fun addOnRouteCacheUpdatedListener(onRouteCacheUpdatedListener: OnRouteCacheUpdatedListener)

    val routes: Map<Section, Route>

    fun interface OnRouteCacheUpdatedListener {
        fun onRouteCacheUpdated(routes: Map<RouteCache.Section, Route>)
    }
}

/*
 * Contract for saving and reading back a boolean rating for each maneuver.
 */
package net.ixdavel.pellatia.navigation.lane.rating

import net.ixdavel.multiplatform.navigation.model.Maneuver

interface RatingStorage {

    fun store(maneuver: Maneuver, positive: Boolean)

    fun getRating(maneuver: Maneuver): Boolean?

}

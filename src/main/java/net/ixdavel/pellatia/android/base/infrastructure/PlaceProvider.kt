/*
 * Looks up a Place by id; implementations may throw any Exception.
 */
package net.ixdavel.pellatia.android.base.infrastructure

import net.ixdavel.pellatia.model.Place

interface PlaceProvider {
    @Throws(Exception::class)
    fun getPlace(placeId: String): Place
}

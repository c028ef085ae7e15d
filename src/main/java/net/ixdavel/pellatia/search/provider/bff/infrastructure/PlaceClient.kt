/*
 * Contract for a place lookup service: searchPlaces turns free text, a language and a reference
 * location into lightweight results, and getPlace resolves a result id into a full Place. Each
 * call has an overload that also takes a session token, and every call may throw.
 */
package net.ixdavel.pellatia.search.provider.bff.infrastructure

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.common.Place

interface PlaceClient {

    /**
     * Position and distance are nullable, so callers must handle results that have neither.
     */
    data class Result(
        val id: String,
        val label: String,
        val type: String,
        val latLng: LatLng?,
        val distance: Length?
    )

    @Throws(Exception::class)
    fun searchPlaces(
        input: String,
        language: String,
        location: LatLng,
    ): List<Result>

    @Throws(Exception::class)
    fun searchPlaces(
        input: String,
        language: String,
        location: LatLng,
        sessionToken: String,
    ): List<Result>

    /**
     * A nullable return lets an id resolve to no place without throwing.
     */
    @Throws(Exception::class)
    fun getPlace(
        id: String,
    ): Place?

    @Throws(Exception::class)
    fun getPlace(
        id: String,
        sessionToken: String,
    ): Place?
}

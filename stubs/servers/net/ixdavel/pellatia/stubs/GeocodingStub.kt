/*
 * Stand-in for Google's reverse geocoding endpoint (maps/api/geocode/json?latlng=&key=): answers
 * with the gazetteer's addresses near the requested point, nearest first, in Google's result form;
 * ZERO_RESULTS when none lies within 500 m, REQUEST_DENIED without a key.
 */
package net.ixdavel.pellatia.stubs

class GeocodingStub(private val data: StubData) : StubHttpHandler() {

    override fun handle(request: StubRequest): StubResponse {
        if (!request.path.endsWith("/geocode/json")) return error(404, "no such endpoint ${request.path}")
        if (request.query["key"].isNullOrEmpty()) {
            return json(mapOf("results" to emptyList<Any>(), "status" to "REQUEST_DENIED"))
        }
        val (latitude, longitude) = request.param("latlng").split(",").map { it.trim().toDouble() }
        val streetOnly = request.query["result_type"] == "street_address"
        // Unlike Google, which also returns coarser results such as locality or country and so
        // rarely gives ZERO_RESULTS, this stub returns only gazetteer places within 500 m, each
        // typed street_address with ROOFTOP.
        val results = data.gazetteer
            .filter { !streetOnly || it.type == "address" }
            .map { it to StubData.distance(latitude, longitude, it.latitude, it.longitude) }
            .filter { it.second <= 500 }
            .sortedBy { it.second }
            .map { (place, _) ->
                mapOf(
                    "geometry" to mapOf("location" to mapOf("lat" to place.latitude, "lng" to place.longitude),
                        "location_type" to "ROOFTOP"),
                    "formatted_address" to "${place.street}, ${place.postalCode} ${place.city}, Deutschland",
                    "place_id" to place.id,
                    "types" to listOf("street_address"),
                    "address_components" to listOf(
                        mapOf("long_name" to place.street, "short_name" to place.street, "types" to listOf("route")),
                        mapOf("long_name" to place.postalCode, "short_name" to place.postalCode, "types" to listOf("postal_code")),
                        mapOf("long_name" to place.city, "short_name" to place.city, "types" to listOf("locality"))
                    )
                )
            }
        return json(mapOf("results" to results, "status" to if (results.isEmpty()) "ZERO_RESULTS" else "OK"))
    }
}

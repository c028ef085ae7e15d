/*
 * A serializable duration string and numeric length, converted into RouteData.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.dto

import kotlinx.serialization.Serializable

@Serializable
class RouteDataDto(
    val duration: String,
    val length: Double
)

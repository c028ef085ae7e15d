/*
 * Reads a route's display label from tag maps: the first destination info with a label tag wins,
 * else the destination's own label.
 */
package net.ixdavel.pellatia.navigation.route

import net.ixdavel.multiplatform.navigation.model.Route

const val DESTINATION_INFO_LABEL = "label"

val Route.DestinationInfo.label: String?
    get() = tags[DESTINATION_INFO_LABEL] as? String?

val Route.destinationLabel: String?
    get() = destinationInfo.firstOrNull { it.tags.containsKey(DESTINATION_INFO_LABEL) }?.label
        ?: destination.label

const val DESTINATION_INFO_PARKING = "parking"

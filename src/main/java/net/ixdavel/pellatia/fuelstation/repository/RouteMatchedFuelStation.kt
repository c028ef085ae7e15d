/*
 * Pairs a fuel station with a route waypoint, compared by value.
 */
package net.ixdavel.pellatia.fuelstation.repository

import net.ixdavel.multiplatform.navigation.model.Route

data class RouteMatchedFuelStation(
    val waypoint: Route.Waypoint,
    val fuelStation: Route.FuelStation
)

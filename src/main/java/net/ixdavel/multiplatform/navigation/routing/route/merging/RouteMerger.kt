/*
 * Defines how a previous route and a newly received route are combined.
 */
package net.ixdavel.multiplatform.navigation.routing.route.merging

import net.ixdavel.multiplatform.navigation.model.Route

interface RouteMerger {

    fun merge(previous: Route?, route: Route): Route
}

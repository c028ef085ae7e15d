/*
 * Supplies the route options that navigation should use for routing.
 */
package net.ixdavel.pellatia.navigation.options

import net.ixdavel.multiplatform.navigation.routing.RouteOptions

interface RouteOptionsProvider {

    val routeOptions: RouteOptions
}

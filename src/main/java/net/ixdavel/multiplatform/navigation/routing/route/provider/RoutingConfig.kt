package net.ixdavel.multiplatform.navigation.routing.route.provider

/** Holds configuration information for the routing service integration. */
interface RoutingConfig {

    /**
     * Both values are non-null, but nothing here checks their format or emptiness.
     */
    val serviceUrl: String
    val instanceId: String
}

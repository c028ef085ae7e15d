package net.ixdavel.multiplatform.navigation.model

/**
 * Basic interface for locations on the map with an appropriate label.
 */
interface LabeledRoutable : Routable {

    /**
     * Human-readable text accompanying the routable's location.
     */
    override val label: String
}

/*
 * Holds what a route preview needs: a start, ordered stops and an optional route-loading result.
 * Java serialization only succeeds if the stops and route objects are also serializable at
 * runtime.
 */
package net.ixdavel.pellatia.navigation.preview

import java.io.Serializable

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route

data class Preview(
    val startLocation: StartLocation,
    val stops: List<Routable>,
    val previewRouteDate: PreviewRouteDate? = null
) : Serializable {

    open class StartLocation( // Not a data class to easily override in sub-classes
        open val latLng: LatLng,
        open val label: String
    ) : Serializable

    /**
     * The route defaults to null, so a state can be made without a route.
     */
    data class PreviewRouteDate(val routeLoadingState: State, val route: Route? = null) : Serializable {
        enum class State {
            PROCESSING, COMPLETED, FAILED
        }
    }
}

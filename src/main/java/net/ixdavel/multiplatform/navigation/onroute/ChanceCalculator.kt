package net.ixdavel.multiplatform.navigation.onroute

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

interface ChanceCalculator {

    /**
     * Determine the chance of the given [Location] being on the route or not.
     *
     * @return A value between 0 and 1 representing the chance, possible values:
     *
     *  * 0: Absolutely no chance
     *  * 1: 100% sure you are on the route.
     *  * [NOT_PROCESSABLE]: This calculator is not able to determine the chance.
     *
     */
    fun calculateChance(
        location: Location,
        projectedProbe: OnRouteProjector.ProjectedLocation
    ): Float

    companion object {

        /**
         * ChanceBasedOnRouteTracker skips every negative result, so values other than -1 also
         * count as not processable. An exact 0 alone can make it report off route.
         */
        @Deprecated("Very ambiguous. Make result nullable.")
        const val NOT_PROCESSABLE = -1F
    }
}

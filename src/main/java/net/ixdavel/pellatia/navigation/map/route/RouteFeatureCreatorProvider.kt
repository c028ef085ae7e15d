/*
 * Chooses the RouteFeatureCreator that builds line features for a given drawing style.
 */
package net.ixdavel.pellatia.navigation.map.route

import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RouteFeatureCreator

interface RouteFeatureCreatorProvider {
    fun getRouteFeatureCreator(drawingType: RouteDrawingType): RouteFeatureCreator
}

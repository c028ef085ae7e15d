package net.ixdavel.pellatia.map.layer;

import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.map.infrastructure.MapView;

/**
 * Draws a single route line and reports drawing and removal to registered listeners.
 */
public interface RouteLayer {

    /**
     * Sets the route drawing type, so that the line will be drawn from the start to the current
     * position, from the current position to the end or the whole route.
     *
     * @param routeDrawingType {@link MapView.RouteDrawingType}
     */
    void setRouteDrawingType(MapView.RouteDrawingType routeDrawingType);

    /**
     * Returns the route that was last drawn.
     *
     * @return last drawn {@link Route}
     */
    Route getDrawnRoute();

    /**
     * Removes drawn route line and will notify the {@link RouteLayerListener}s.
     */
    void clearAll();

    /**
     * Registered listeners receive onRouteDrawn and onRouteRemoved. clearAll is documented to
     * notify them.
     */
    void addRouteLayerListener(RouteLayerListener listener);

    /**
     * Listener that can be registered to the route-layer and will fire events about triggered events
     * like when a route is drawn.
     */
    interface RouteLayerListener {

        /**
         * Should be fired when a route is drawn.
         *
         * @param route Route that was drawn.
         */
        void onRouteDrawn(Route route);

        /**
         * Should be fired when all visible route-polylines are removed (if available).
         */
        void onRouteRemoved();

    }

}

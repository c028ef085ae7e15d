/*
 * Contract for sorting a waypoint into one of three traffic categories used to color route lines.
 */
package net.ixdavel.pellatia.navigation.route.geojson.relative;

import net.ixdavel.multiplatform.navigation.model.Route;

public interface SegmentTypeEvaluator {

    SegmentType getSegment(Route.Waypoint routePoint);

    enum SegmentType {
        RED,
        YELLOW,
        DEFAULT
    }

}

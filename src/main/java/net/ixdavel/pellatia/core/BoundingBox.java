/*
 * Holds two corner positions and tests whether a position lies inside the box they span.
 */
package net.ixdavel.pellatia.core;

import net.ixdavel.pellatia.core.units.GeoPosition;

public class BoundingBox {
    private GeoPosition topLeft;
    private GeoPosition bottomRight;

    public BoundingBox(GeoPosition topLeft, GeoPosition bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public GeoPosition getBottomRight() {
        return bottomRight;
    }

    public GeoPosition getTopLeft() {
        return topLeft;
    }

    /**
     * The checks are inclusive and need topLeft latitude ≤ bottomRight latitude and topLeft
     * longitude ≥ bottomRight longitude; otherwise no position matches. No wrap-around is applied
     * to either axis.
     */
    public boolean contains(GeoPosition position) {
        return position.getLatitude() <= bottomRight.getLatitude() && position.getLatitude() >= topLeft.getLatitude()
                && position.getLongitude() >= bottomRight.getLongitude() && position.getLongitude() <= topLeft.getLongitude();
    }
}

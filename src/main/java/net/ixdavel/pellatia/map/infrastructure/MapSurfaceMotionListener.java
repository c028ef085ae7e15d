/*
 * Callbacks for map motion and gestures; the touch, tap and long-press handlers return a boolean,
 * and the three position-based ones also receive a LatLng.
 */
package net.ixdavel.pellatia.map.infrastructure;

import net.ixdavel.multiplatform.core.model.LatLng;

public interface MapSurfaceMotionListener {

    void onMoveBegin();

    void onMoveEnd();

    void onAnimationsFinished();

    void onActionZoom();

    void onActionPan();

    void onRotateMap();

    boolean onMapTouch();

    boolean onDoubleTap(LatLng latLng);

    boolean onLongPress(LatLng latLng);

    boolean onSingleTap(LatLng latLng);
}

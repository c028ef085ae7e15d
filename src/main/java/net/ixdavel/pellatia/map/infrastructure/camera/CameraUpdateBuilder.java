/*
 * Fluent builder that collects position, zoom, tilt, bearing, duration, dismissibility and padding
 * and turns them into a CameraUpdate. Only the position is required; the other values either start
 * with defaults or stay null until set.
 */
package net.ixdavel.pellatia.map.infrastructure.camera;

import androidx.annotation.NonNull;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;

public class CameraUpdateBuilder {

    private LatLng latLng;
    private Double bearing;
    private Double zoom;
    private Double tilt;
    private Duration duration;
    private boolean dismissible;
    private CameraUpdate.Padding cameraPadding;

    /**
     * Defaults are a one-second duration, dismissible, and a freshly built Padding; zoom, tilt and
     * bearing stay null, so build passes null for any that are not set.
     */
    private CameraUpdateBuilder() {
        duration = Duration.Companion.fromSeconds(1);
        dismissible = true;
        cameraPadding = new CameraUpdate.Padding() ;
    }

    @NonNull
    public static CameraUpdateBuilder getNewInstance() {
        return new CameraUpdateBuilder();
    }

    public CameraUpdateBuilder setPosition(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public CameraUpdateBuilder setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        return this;
    }

    public CameraUpdateBuilder setTilt(double tilt) {
        this.tilt = tilt;
        return this;
    }

    public CameraUpdateBuilder setBearing(double bearing) {
        this.bearing = bearing;
        return this;
    }

    public CameraUpdateBuilder setZoom(double zoom) {
        // Zoom is capped at 19, so setZoom(21) stores 19 while setZoom(12) stores 12.
        this.zoom = Math.min(19, zoom);
        return this;
    }

    public CameraUpdateBuilder setDuration(Duration duration) {
        this.duration = duration;
        return this;
    }

    public CameraUpdateBuilder setCameraPadding(@NonNull CameraUpdate.Padding cameraPadding){
        this.cameraPadding = cameraPadding;
        return this;
    }

    public CameraUpdate build() {
        final CameraUpdate cu;
        // A missing position fails fast with a RuntimeException instead of building an update
        // without a target.
        if (latLng == null) {
            throw new RuntimeException("LatLng must not be null");
        } else {
            cu = new CameraUpdate(
                    latLng,
                    zoom,
                    tilt,
                    bearing,
                    dismissible,
                    duration,
                    cameraPadding);
        }
        return cu;
    }
}

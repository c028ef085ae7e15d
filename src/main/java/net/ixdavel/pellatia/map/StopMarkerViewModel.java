/*
 * Holds what a stop's map marker looks like: its base icon drawable, whether a number is shown and
 * which one, and its position. Equality and hash cover only these visual values, not the stop
 * itself, so StopLayer can use the hash as a bitmap cache key.
 */
package net.ixdavel.pellatia.map;

import java.util.Objects;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.utils.CourierUtils;

class StopMarkerViewModel {

    private int baseIconResourceId;
    private Tour.Stop stop;
    private String label;
    private LatLng markerPosition;


    private boolean labeled;
    private boolean destination;

    /**
     * destination is assigned first because isLabeled and getResourceByCheckpoint both read it.
     * label stays null when the marker is not labeled.
     */
    protected StopMarkerViewModel(Tour.Stop stop, int label, boolean isDestination) {
        this.stop = stop;

        this.destination = isDestination;

        this.labeled = isLabeled(stop);
        if (labeled) this.label = String.valueOf(label);

        this.markerPosition = stop.getDeliveryLocation();

        this.baseIconResourceId = getResourceByCheckpoint(stop);
    }

    /**
     * The hide-stop-marker-number preference switches numbers off for every stop.
     */
    private boolean isLabeled(Tour.Stop stop) {
        return !PreferenceManager.getBoolean("hide-stop-marker-number") && !destination
                && stop.getState() != Tour.Stop.State.PRIORITISED
                && stop.getState() != Tour.Stop.State.DONE
                && stop.getState() != Tour.Stop.State.SUSPENDED;
    }

    /**
     * Checks run in order. An OPEN destination keeps its destination icon even when numbers are
     * hidden. Otherwise the preference forces the default icon, and only then does the state pick
     * one, with OPEN and unlisted states falling back to the appointment or plain icon.
     */
    private int getResourceByCheckpoint(Tour.Stop stop) {
        if (destination && stop.getState() == Tour.Stop.State.OPEN)
            return R.drawable.ic_marker_destination;

        if (PreferenceManager.getBoolean("hide-stop-marker-number"))
            return R.drawable.ic_marker_default;

        switch (stop.getState()) {
            case SUSPENDED:
                return R.drawable.ic_marker_suspended;
            case DONE:
                return R.drawable.ic_marker_done;
            case PRIORITISED:
                return R.drawable.ic_marker_as_next;
            default:
                if (CourierUtils.hasAppointment(stop)) {
                    return R.drawable.ic_marker_appointment;
                } else {
                    return R.drawable.ic_marker_default_plain;
                }
        }
    }

    public int getIconResourceId() {
        return baseIconResourceId;
    }

    public Tour.Stop getStop() {
        return stop;
    }

    public String getLabel() {
        return label;
    }

    public boolean isLabeled() {
        return labeled;
    }

    public LatLng getMarkerPosition() {
        return markerPosition;
    }

    /**
     * label is compared only when labeled, and an unlabeled model always has a null label, so
     * hashCode stays consistent with equals. Both methods need a non-null delivery location.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StopMarkerViewModel that = (StopMarkerViewModel) o;

        if (baseIconResourceId != that.baseIconResourceId) {
            return false;
        }

        if (labeled != that.labeled) {
            return false;
        }

        if (labeled && !Objects.equals(label, that.label)) {
            return false;
        }

        return markerPosition.equals(that.markerPosition);
    }

    @Override
    public int hashCode() {
        int result = baseIconResourceId;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (labeled ? 1 : 0);
        result = 31 * result + markerPosition.hashCode();
        return result;
    }
}

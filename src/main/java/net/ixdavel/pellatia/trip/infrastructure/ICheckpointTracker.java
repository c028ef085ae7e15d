/*
 * Contract for tracking tour stops as checkpoints: stops are added through addCheckpoints or
 * addCheckpointsLocally, the tracker can be invalidated or cleared, and changes are reported to
 * the one listener that was set.
 */
package net.ixdavel.pellatia.trip.infrastructure;

import java.util.List;

import net.ixdavel.pellatia.courier.model.Tour;

public interface ICheckpointTracker {
    /**
     * Receives the stops whose state changed and the stops that were newly added.
     */
    interface CheckpointTrackerListener {
        void onCheckpointStateChanged(List<Tour.Stop> changedCheckpoints);

        void onNewCheckpointsAdded(List<Tour.Stop> addedCheckpoints);
    }

    void setCheckpointTrackerListener(CheckpointTrackerListener checkpointTrackerListener);

    void addCheckpoints(List<Tour.Stop> checkpoints);

    void addCheckpointsLocally(List<Tour.Stop> checkpoints);

    void invalidate();

    void clear();
}

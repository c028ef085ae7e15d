/*
 * Turns a route's waypoints into a Mapbox FeatureCollection through the injected GeoJsonCreator
 * and reports the start and the result to a progress listener. When the job is built from a
 * projected location, the waypoint list is first cut so it begins at the projected point on the
 * current segment, and reached waypoints are pruned before the features are created. Cancellation
 * is only a volatile flag, checked before each listener call, so a canceled job still builds the
 * collection but does not deliver it. Any exception is logged and swallowed.
 */
package net.ixdavel.pellatia.navigation.route;

import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.pellatia.core.NamedRunnable;
import net.ixdavel.pellatia.core.concurency.JobProgressListener;
import net.ixdavel.pellatia.core.infrastructure.Cancelable;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreator;

public class RouteCreationJob extends NamedRunnable implements Cancelable {

    private static final String TAG = "RouteCreationJob";

    /**
     * Random per job and copied into each ResultItem, so a listener can tell which job a result
     * came from.
     */
    private final String id = UUID.randomUUID().toString();
    private final Route route;
    private final GeoJsonCreator geoJsonCreator;
    private final JobProgressListener<Route, ResultItem, ResultItem> jobListener;
    /**
     * Volatile so that a cancel() from another thread is seen by the thread running run().
     */
    private volatile boolean canceled;
    /**
     * Stays null with the route-only constructor, and that null makes getWaypoints use the route's
     * waypoints unchanged.
     */
    private OnRouteProjector.ProjectedLocation projectedLocation;

    public RouteCreationJob(Route route, GeoJsonCreator geoJsonCreator, JobProgressListener<Route, ResultItem, ResultItem> jobListener) {
        super(TAG);
        this.route = route;
        this.geoJsonCreator = geoJsonCreator;
        this.jobListener = jobListener;
    }

    public RouteCreationJob(OnRouteProjector.ProjectedLocation projectedLocation, GeoJsonCreator geoJsonCreator, JobProgressListener<Route, ResultItem, ResultItem> jobListener) {
        super(TAG);
        this.projectedLocation = projectedLocation;
        this.route = projectedLocation.getRoute();
        this.geoJsonCreator = geoJsonCreator;
        this.jobListener = jobListener;
    }

    public String getId() {
        return id;
    }

    @Override
    public void run() {
        // If the listener or the creator throws, the error is only logged, and onFinished is never
        // called for this job.
        try {
            fireStartListener();
            fireFinishListener(createFeatureCollection());
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    private void fireStartListener() {
        if (jobListener != null && !canceled) {
            jobListener.onStart(route);
        }
    }

    private void fireFinishListener(FeatureCollection featureCollection) {
        if (jobListener != null && !canceled) {
            jobListener.onFinished(new ResultItem(route, id, featureCollection));
        }
    }

    private FeatureCollection createFeatureCollection() {
        /* It is very important that the final list of waypoints is correct! Do not simply add waypoints in this method! */
        return FeatureCollection.fromFeatures(geoJsonCreator.create(getWaypoints()));
    }

    private List<Route.Waypoint> getWaypoints() {
        if (projectedLocation == null) {
            return route.getWaypoints();
        } else {
            List<Route.Waypoint> newWaypoints = insertProjection(route.getWaypoints());
            removeReachedWaypoints(newWaypoints);
            return newWaypoints;
        }
    }

    /**
     * Removes each waypoint whose successor is reached; i-- re-checks the same index after the
     * shift. Example: [A, B reached, C reached, D] gives [C, D]. The last element is never
     * removed.
     */
    private void removeReachedWaypoints(List<Route.Waypoint> waypoints) {
        for (int i = 0; i < waypoints.size() - 1; i++) {
            if (waypoints.get(i + 1).getReached()) {
                waypoints.remove(i);
                i--;
            }
        }
    }

    /**
     * Keeps the waypoints after the current segment's start and puts the projected waypoint in
     * front. Example: segment index 2 gives startIndex 3, so waypoints 3 and on follow the new
     * first entry. Copying the subList view into a new ArrayList means the later removals never
     * touch the route's own list.
     */
    private List<Route.Waypoint> insertProjection(List<Route.Waypoint> waypoints) {
        int startIndex = projectedLocation.getSegment().getIndex() + 1;
        List<Route.Waypoint> result = new ArrayList<>(waypoints.subList(startIndex, waypoints.size()));
        result.add(0, createWaypointToInsert(projectedLocation, projectedLocation.getSegment().getStart()));
        return result;
    }

    /**
     * Copies every attribute of the segment's start waypoint except its position, which becomes
     * the projected lat/lng. The tags are copied into a new map before the projection marker is
     * added, so the original waypoint's tags stay unchanged.
     */
    private Route.Waypoint createWaypointToInsert(Location projectedLocation, Route.Waypoint originalWaypoint) {
        Map<String, String> tags = new HashMap<>(originalWaypoint.getTags());
        tags.put(PROJECTION, "true");
        return new Route.Waypoint(
                projectedLocation.getLatLng(),
                originalWaypoint.getTurnInfo(),
                originalWaypoint.getLaneInfo(),
                tags,
                true,
                originalWaypoint.getAnticipatedSpeed(),
                originalWaypoint.getSpeedLimit(),
                originalWaypoint.getRoadClass(),
                originalWaypoint.getGpsQuality(),
                originalWaypoint.getLevel()
        );
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Non-static inner class with a private constructor, so only this job creates results.
     */
    public class ResultItem {
        private final Route route;
        private final String jobId;
        private final FeatureCollection featureCollection;

        private ResultItem(Route route, String jobId, FeatureCollection featureCollection) {
            this.route = route;
            this.jobId = jobId;
            this.featureCollection = featureCollection;
        }

        public String getJobId() {
            return jobId;
        }

        public FeatureCollection getFeatureCollection() {
            return featureCollection;
        }

        public Route getRoute() {
            return route;
        }
    }

    /**
     * Tag key that marks the waypoint inserted at the projected location.
     */
    private static final String PROJECTION = "projection";
}

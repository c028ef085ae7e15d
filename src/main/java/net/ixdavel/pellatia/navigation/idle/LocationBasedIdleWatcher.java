/*
 * Detects that the device has stayed within minIdleDistance of an anchor position for longer than
 * timeUntilIdle, sampling the location on every route update. Starting navigation moves the anchor
 * to the current location and restarts the clock. Each later update either moves the anchor again
 * (on the first fix, or when the device is outside the radius) or checks how long it has stayed
 * inside. When that time passes timeUntilIdle, the listeners are told once and idle stays true
 * until the next reset.
 */
package net.ixdavel.pellatia.navigation.idle;

import java.util.LinkedHashSet;
import java.util.Set;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.core.logger.GMLog;

public class LocationBasedIdleWatcher implements IdleWatcher, NavigationEventHandler.OnRouteUpdateListener,
        NavigationEventHandler.OnNavigationStartedListener {

    private static final String TAG = "LocationBasedIdleWatcher";

    private final Geodesy geodesy;
    private final LocationRepository locationRepository;
    private final Length minIdleDistance;
    private final Duration timeUntilIdle;

    /**
     * Listeners are notified in the order they were added, and adding one twice has no effect.
     */
    private final Set<IdleListener> idleListeners = new LinkedHashSet<>();
    /**
     * The anchor position. It stays null until a reset is made with a non-null location.
     */
    private LatLng trackingPosition;
    /**
     * Wall-clock millis of the last reset. It stays 0 until the first reset.
     */
    private long idleTrackingStartTime;
    private boolean idle;

    LocationBasedIdleWatcher(Geodesy geodesy,
                             LocationRepository locationRepository,
                             Length minIdleDistance,
                             Duration timeUntilIdle) {
        this.geodesy = geodesy;
        this.locationRepository = locationRepository;
        this.minIdleDistance = minIdleDistance;
        this.timeUntilIdle = timeUntilIdle;
    }

    @Override
    public void addIdleListener(IdleListener listener) {
        idleListeners.add(listener);
    }

    @Override
    public void removeIdleListener(IdleListener listener) {
        idleListeners.remove(listener);
    }

    @Override
    public boolean getIdle() {
        return idle;
    }

    // INTERNALS

    private void triggerListener() {
        for (IdleListener idleListener : idleListeners) {
            idleListener.onIdle(timeUntilIdle);
        }
    }

    private void processPosition(Location location) {
        if (location == null) {
            return;
        }
        // Example with minIdleDistance 20 m: a fix 12 m from the anchor goes on to the duration
        // check, while a fix 25 m away re-anchors and restarts the clock.
        if (isFirstMeasurement(location) || !isWithinMinRadius(location.getLatLng())) {
            resetIdleTracking(location);
        } else {
            checkIdleDuration();
        }
    }

    /**
     * Moves the anchor to this location and clears idle. This lets the listeners fire again after
     * the next idle period.
     */
    private void resetIdleTracking(Location location) {
        GMLog.d(TAG, "Resetting idle tracking");
        // If navigation starts before any location is known, the anchor stays null and the next
        // non-null fix counts as a first measurement.
        trackingPosition = location != null ? location.getLatLng() : null;
        idleTrackingStartTime = System.currentTimeMillis();
        idle = false;
    }

    private boolean isWithinMinRadius(LatLng location) {
        // The comparison is strict, so a fix exactly minIdleDistance away counts as movement and
        // triggers a reset.
        return geodesy.pointToPointDistance(trackingPosition, location).meters() < minIdleDistance.meters();
    }

    private boolean isFirstMeasurement(Location location) {
        return trackingPosition == null && location != null;
    }

    /**
     * Idle needs strictly more than timeUntilIdle since the last reset. The listeners fire once,
     * on the change into idle, not on every later update.
     */
    private void checkIdleDuration() {
        final Duration idleDuration = Duration.Companion.fromMilliseconds(System.currentTimeMillis() -
                idleTrackingStartTime);
        // Example with timeUntilIdle 60 s: 60000 ms elapsed is not yet idle, and 60001 ms is.
        if (idleDuration.milliseconds() > timeUntilIdle.milliseconds()) {
            if (!idle) {
                triggerListener();
            }
            idle = true;
        } else {
            GMLog.d(TAG, "Time in idle [%ds/%ds]", idleDuration.seconds(),
                    timeUntilIdle.seconds());
        }
    }

    /**
     * Once any reset has happened this stays true, because the start time is only ever
     * overwritten, never cleared.
     */
    public boolean isCurrentlyIdleTracking() {
        return idleTrackingStartTime > 0;
    }

    @Override
    public void onNavigationStarted(Routable routable) {
        resetIdleTracking(locationRepository.getLocation());
    }

    @Override
    public void onRouteUpdated(Route route) {
        processPosition(locationRepository.getLocation());
    }
}

/*
 * Keeps an in-memory set of traffic events around the current position, refreshed from a
 * TrafficEventProvider. While navigation runs, a fixed-rate task reads the current location and
 * updates from it. updateTrafficEvents does the same for a given position on the injected
 * executor. Both paths go through updateAllTrafficEvents, which skips the request when a nearby
 * area was asked for recently, asks the provider only for events newer than that earlier request,
 * merges the results by id and hands listeners a snapshot. The event map and request history are
 * guarded by this object's lock, while the provider fetch and listener calls run outside it.
 */
package net.ixdavel.pellatia.traffic.events;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.traffic.events.provider.TrafficEventProvider;

public class SchedulingTrafficEventRepository implements TrafficEventRepository,
        NavigationEventHandler.OnNavigationStartedListener,
        NavigationEventHandler.OnNavigationStoppedListener {
    //**********************************************************************************************
    // Constants
    //**********************************************************************************************

    private static final String TAG = "SimpleTrafficEventController";

    /**
     * Radius of each provider request. Half of it, 50 km, is the distance within which an earlier
     * request counts as covering the same area.
     */
    private static final Length EVENT_RADIUS = Length.Companion.fromKilometers(100.);

    /**
     * Period of the repeating task started on navigation; the first run is immediate.
     */
    private static final Duration SCHEDULED_UPDATE_INTERVAL = Duration.Companion.fromMinutes(15);
    /**
     * Minimum gap between two requests for the same area. Calls inside the gap are dropped,
     * whether they come from the scheduler or from updateTrafficEvents.
     */
    private static final Duration MIN_UPDATE_INTERVAL = Duration.Companion.fromMinutes(4);

    //**********************************************************************************************
    // Fields
    //**********************************************************************************************

    // Necessary Dependencies
    private final Geodesy geodesy;
    private final Executor executor;
    private final TrafficEventProvider trafficEventProvider;
    private final ScheduledExecutorService scheduledExecutorService;
    private final LocationRepository locationRepository;

    // Controller State
    private boolean active;
    /**
     * Handle of the current repeating task; null while stopped.
     */
    private ScheduledFuture<?> scheduledUpdate;

    // State
    private final Map<String, TrafficEvent> trafficEvents = new HashMap<>();
    /**
     * Maps each requested position to the time it was requested. Entries are only added or
     * overwritten here, never removed.
     */
    private final Map<LatLng, Long> lastRequestPositions = new HashMap<>();

    // Listener
    private final List<TrafficEventListener> trafficEventListeners = new ArrayList<>();

    //**********************************************************************************************
    // Public Methods
    //**********************************************************************************************

    SchedulingTrafficEventRepository(
            Executor executor, final Geodesy geodesy,
            final LocationRepository locationRepository, TrafficEventProvider trafficEventProvider,
            ScheduledExecutorService scheduledExecutorService) {
        this.executor = executor;
        this.geodesy = geodesy;
        this.locationRepository = locationRepository;
        this.trafficEventProvider = trafficEventProvider;
        this.scheduledExecutorService = scheduledExecutorService;
    }

    //**********************************************************************************************
    // TrafficEventController Implementation
    //**********************************************************************************************

    private void startScheduler() {
        // Each call replaces any previous repeating task. Stopping clears this flag and cancels
        // the task.
        active = true;
        // cancel(false) lets a run already in progress finish instead of interrupting it.
        if (scheduledUpdate != null) {
            scheduledUpdate.cancel(false);
        }

        // The active check makes a run that was already due skip its work once stopScheduler has
        // cleared the flag.
        scheduledUpdate = scheduledExecutorService.scheduleAtFixedRate(() -> {
            if (active) {
                final LatLng position = locationRepository.getLocation().getLatLng();
                updateAllTrafficEvents(position);
            }
        }, 0, SCHEDULED_UPDATE_INTERVAL.milliseconds(), TimeUnit.MILLISECONDS);
    }

    private void stopScheduler() {
        active = false;
        if (scheduledUpdate != null) {
            scheduledUpdate.cancel(false);
            scheduledUpdate = null;
        }
    }

    /**
     * Ignores null positions. The request time is stored before the fetch, so a failed fetch still
     * counts as a request for that area until MIN_UPDATE_INTERVAL has passed. Exceptions from the
     * fetch are logged and not rethrown.
     */
    private void updateAllTrafficEvents(LatLng position) {
        if (position == null) {
            return;
        }
        final long lastRequestTime = getLastUpdateTime(position);

        if (!isUpdateNeeded(lastRequestTime, position)) {
            return;
        }

        addLastRequestedPosition(position);

        try {
            requestTrafficEvents(position, lastRequestTime);
        } catch (Exception exception) {
            GMLog.e(TAG, exception);
        }
    }

    /**
     * Returns the latest request time among stored positions less than 50 km away, or 0 when there
     * are none. Example: a point 30 km away requested at t=1000 and one 80 km away requested at
     * t=5000 give 1000, because only the first is close enough.
     */
    private synchronized long getLastUpdateTime(LatLng position) {
        long lastRequestTime = 0;

        for (LatLng lastRequestedPosition : lastRequestPositions.keySet()) {
            boolean similarEventArea = geodesy.pointToPointDistance(position, lastRequestedPosition)
                    .meters() < EVENT_RADIUS.meters() * 0.5;

            Long lastUpdateTimeValue = lastRequestPositions.get(lastRequestedPosition);

            if (lastUpdateTimeValue == null) {
                continue;
            }

            if (similarEventArea && lastRequestTime < lastUpdateTimeValue) {
                lastRequestTime = lastUpdateTimeValue;
            }
        }

        return lastRequestTime;
    }

    /**
     * With no nearby history lastRequestTime is 0, so the difference is the whole current epoch
     * time and an update follows. Example: a nearby request 3 minutes ago gives 180000 ms, which
     * is not above 240000, so no update.
     */
    private boolean isUpdateNeeded(long lastRequestTime, LatLng position) {
        final long currentTime = System.currentTimeMillis();
        final long timeDifference = currentTime - lastRequestTime;
        return position != null && timeDifference > MIN_UPDATE_INTERVAL.milliseconds();
    }

    /**
     * newerThan is the previous nearby request time, or 0 when there is none. Results are merged
     * rather than replacing the map, so events from earlier requests stay known.
     */
    private void requestTrafficEvents(LatLng position, long newerThan) throws IOException {
        final List<TrafficEvent> trafficEvents = trafficEventProvider.getTrafficEvents(
                position,
                EVENT_RADIUS,
                newerThan);
        mergeTrafficEvents(trafficEvents);

        // Each listener gets a fresh copy of all known events, not only the ones fetched just now.
        for (TrafficEventListener trafficEventListener : trafficEventListeners) {
            trafficEventListener.onTrafficEventsUpdated(getTrafficEvents());
        }
    }

    /**
     * put replaces by id, so a known id counts as updated and an unknown id as new. Events missing
     * from the response stay in the map.
     */
    private synchronized void mergeTrafficEvents(List<TrafficEvent> trafficEvents) {
        int updatedEvents = 0;
        int newEvents = 0;

        for (TrafficEvent trafficEvent : trafficEvents) {
            TrafficEvent oldTrafficEvent = this.trafficEvents.put(trafficEvent.getId(), trafficEvent);

            if (oldTrafficEvent == null) {
                newEvents++;
            } else {
                updatedEvents++;
            }
        }

        GMLog.d(
                TAG,
                "TrafficEvent count: known[%d], updated[%d], new[%d]",
                this.trafficEvents.size(),
                updatedEvents,
                newEvents);
    }

    private synchronized void addLastRequestedPosition(LatLng position) {
        lastRequestPositions.put(position, System.currentTimeMillis());
    }

    @Override
    public synchronized List<TrafficEvent> getTrafficEvents() {
        // Returns a copy so callers can iterate it without holding this lock.
        return new ArrayList<>(trafficEvents.values());
    }

    @Override
    public synchronized TrafficEvent getTrafficEventById(String id) {
        if (trafficEvents.containsKey(id)) {
            return trafficEvents.get(id);
        }
        return null;
    }

    @Override
    public void addTrafficEventListener(TrafficEventListener trafficEventListener) {
        // Null and already-added listeners are ignored; listeners are notified in the order they
        // were added.
        if (trafficEventListener != null && !trafficEventListeners.contains(trafficEventListener)) {
            trafficEventListeners.add(trafficEventListener);
        }
    }

    //**********************************************************************************************
    // TrafficEventRepository Implementation
    //**********************************************************************************************

    @Override
    public void updateTrafficEvents(final LatLng position) {
        // Moves the fetch off the caller's thread. The same area-and-interval throttling applies
        // as for scheduled runs.
        executor.execute(() -> updateAllTrafficEvents(position));
    }

    //**********************************************************************************************
    // NavigationEventHandler.OnNavigationStartedListener Implementation
    //**********************************************************************************************

    @Override
    public void onNavigationStarted(Routable routable) {
        // Each navigation start replaces the repeating task.
        startScheduler();
    }

    //**********************************************************************************************
    // NavigationEventHandler.OnNavigationStoppedListener Implementation
    //**********************************************************************************************

    @Override
    public void onNavigationStopped() {
        // Stops future runs; an update already running still completes.
        stopScheduler();
    }
}

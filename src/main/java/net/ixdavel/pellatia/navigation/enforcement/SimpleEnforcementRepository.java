/*
 * Keeps the enforcements of the current route that still lie ahead and answers which one comes
 * next and how far or how long away it is. Navigation callbacks drive the list: a route update or
 * initialized navigation state loads that route's enforcements, a reached waypoint reloads them
 * from the route progress, and a stop empties the list. Every reload drops enforcements whose
 * waypoint is already behind the current waypoint index and then notifies all registered listeners
 * with the new list. Distance and duration come from the RouteProgressTracker by waypoint index.
 */
package net.ixdavel.pellatia.navigation.enforcement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.core.logger.GMLog;

public class SimpleEnforcementRepository implements
        EnforcementRepository,
        NavigationEventHandler.OnRouteUpdateListener,
        NavigationEventHandler.OnNavigationStoppedListener,
        RouteProgressTracker.OnWaypointReachedListener,
        NavigationStateProvider.OnNavigationStateInitializedListener {
    private final String TAG = "SimpleEnforcementRepository";

    /**
     * Starts empty, so queries made before any callback return no enforcement and null distances.
     */
    private List<Route.Enforcement> enforcements = Collections.emptyList();

    private final NavigationStateProvider navigationStateProvider;
    private final RouteProgressTracker routeProgressTracker;
    private final List<EnforcementsChangedListener> enforcementsChangedListeners = new ArrayList<>();

    SimpleEnforcementRepository(NavigationStateProvider navigationStateProvider,
                                RouteProgressTracker routeProgressTracker) {
        this.navigationStateProvider = navigationStateProvider;
        this.routeProgressTracker = routeProgressTracker;
    }

    /**
     * A null route is handled the same way as a navigation stop.
     */
    private void init(Route route) {
        if (route != null) {
            setEnforcements(route.getEnforcements());
        } else {
            reset();
        }
    }

    private void reset() {
        setEnforcements(Collections.emptyList());
    }

    private void setEnforcements(List<Route.Enforcement> enforcements) {
        if (enforcements != null) {
            NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();
            // Removals are made on this copy, so the route's own list is left untouched.
            List<Route.Enforcement> updatedEnforcements = new ArrayList<>(enforcements);

            for (int i = 0; i < updatedEnforcements.size(); i++) {
                Route.Enforcement enforcement = updatedEnforcements.get(i);
                if (isEnforcementReached(navigationState, enforcement)) {
                    // Stepping i back after a removal makes the shifted next element get checked
                    // too. Example: at current waypoint index 3, enforcements at waypoints 1, 1,
                    // 3, 5 lose both entries at 1 and keep 3 and 5, since 3 > 3 is false.
                    updatedEnforcements.remove(i);
                    i--;
                }
            }

            GMLog.d(TAG, "Updated enforcements: " + updatedEnforcements.size());

            this.enforcements = updatedEnforcements;
        } else {
            this.enforcements = Collections.emptyList();
        }
        // Listeners are notified on every call, including resets to an empty list.
        for (EnforcementsChangedListener currentListener : enforcementsChangedListeners) {
            currentListener.onChanged(this.enforcements);
        }
    }

    private boolean isEnforcementReached(NavigationStateProvider.NavigationState navigationState,
                                         Route.Enforcement enforcement) {
        // Before navigation state is initialized nothing counts as reached, so every enforcement
        // is kept. An enforcement on the current waypoint itself still counts as ahead.
        return navigationState.getInitialized()
                && navigationState.getRouteProgress().getCurrentWaypointIndex() > enforcement.getAssociatedWaypointIndex();
    }

    @Override
    public List<Route.Enforcement> getEnforcements() {
        return enforcements == null ? Collections.emptyList() : enforcements;
    }

    @Override
    public Route.Enforcement getNextEnforcement() {
        if (enforcements != null) {
            NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();
            // Returns the first not-yet-reached enforcement in list order; one whose check throws
            // is logged and skipped.
            for (Route.Enforcement currentEnforcement : enforcements) {
                try {
                    if (!isEnforcementReached(navigationState, currentEnforcement)) {
                        return currentEnforcement;
                    }
                } catch (Exception exception) {
                    GMLog.e(TAG, exception.getMessage());
                }
            }
        }
        return null;
    }

    @Override
    public Duration getDurationToNextEnforcement() {
        Route.Enforcement nextEnforcement = getNextEnforcement();
        // Null unless there is a next enforcement and the tracker is initialized.
        if (nextEnforcement != null && routeProgressTracker.getInitialized()) {
            return routeProgressTracker.getDurationToWaypoint(nextEnforcement.getAssociatedWaypointIndex());
        }
        return null;
    }

    @Override
    public Length getDistanceToNextEnforcement() {
        Route.Enforcement nextEnforcement = getNextEnforcement();
        if (nextEnforcement != null && routeProgressTracker.getInitialized()) {
            try {
                return routeProgressTracker.getDistanceToWaypoint(nextEnforcement.getAssociatedWaypointIndex());
            } catch (Exception exception) {
                GMLog.e(TAG, exception);
            }
        }
        return null;
    }

    @Override
    public Length getDistanceToEnforcement(Route.Enforcement enforcement) {
        // Unlike the next-enforcement lookup, this accepts any enforcement, including one already
        // removed as reached.
        if (enforcement != null && routeProgressTracker.getInitialized()) {
            return routeProgressTracker.getDistanceToWaypoint(enforcement.getAssociatedWaypointIndex());
        }
        return null;
    }

    @Override
    public boolean isEnforcementAvailable() {
        return getNextEnforcement() != null;
    }

    @Override
    public void addEnforcementsChangedListener(EnforcementsChangedListener enforcementsChangedListener) {
        if (enforcementsChangedListener != null) {
            // There is no duplicate check, so a listener added twice is notified twice per change.
            enforcementsChangedListeners.add(enforcementsChangedListener);
        }
    }

    @Override
    public void onNavigationStopped() {
        reset();
    }

    @Override
    public void onRouteUpdated(Route route) {
        init(route);
    }

    @Override
    public void onWaypointReached(Route.Waypoint waypoint, int waypointIndex) {
        NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();
        // Ignored until navigation state is initialized. The waypoint arguments themselves are not
        // used; the route is read again from the route progress.
        if (navigationState.getInitialized()) {
            init(navigationState.getRouteProgress().getRoute());
        }
    }

    @Override
    public void onNavigationStateInitialized(NavigationStateProvider.NavigationState navigationState) {
        init(navigationState.getRoute());
    }
}

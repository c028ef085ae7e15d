/*
 * Map floating button that, when tapped, frames the tour's stop locations on the map and resets
 * the camera to north-up, out of navigation view mode. It grows or shrinks as tour updates arrive
 * from the repository, and it grows after a delay once the map surface exists. Dependencies come
 * in through setters. setTripController must be called before clicks or surface events, since it
 * installs the click handler and onSurfaceCreated reads the repository without a null check.
 */
package net.ixdavel.pellatia.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceCreatedListener;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.ui.view.MapFloatingActionButton;

public class TripMapButton extends MapFloatingActionButton implements View.OnClickListener, MapSurfaceCreatedListener {

    private static final String TAG = "TripMapButton";

    private final Executor executor;

    private NavigationEngine navigationEngine;

    private CourierRepository tripController;

    private LocationRepository positionProvider;

    private NavigationStateProvider navigationStateProvider;

    private View.OnClickListener attachedOnClickListener;

    public TripMapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single thread keeps stop collection off the UI thread and runs clicks one at a time,
        // in order.
        // The thread ends once the queue is empty, so an unused button holds no thread.
        this.executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public void setNavigationEngine(NavigationEngine navigationEngine) {
        this.navigationEngine = navigationEngine;
    }

    public void setTripController(CourierRepository tripController) {
        this.tripController = tripController;
        // Every later tour update resizes the button. Passing this goes to the view's own listener
        // slot (see setOnClickListener), not the attached one.
        tripController.getOnTourUpdated().add(tour -> updateButtonState(tour));
        setOnClickListener(this);
    }

    public void setPositionProvider(LocationRepository positionProvider) {
        this.positionProvider = positionProvider;
    }

    public void setNavigationStateProvider(NavigationStateProvider navigationStateProvider) {
        this.navigationStateProvider = navigationStateProvider;
    }

    @Override
    public void setMapView(MapView mapView) {
        super.setMapView(mapView);

        // Enables the button once a map exists; a null map leaves the enabled state as it was.
        if (mapView != null) {
            setEnabled(true);
        }
    }

    @Override
    public void onSurfaceCreated() {
        if (tripController.getHasTour() && tripController.getStops().size() > 0) {
            // Uses 200 ms while actively navigating and 1500 ms otherwise. The navigation state is
            // read only when an engine has been set.
            final int delay = (navigationEngine != null && navigationStateProvider.getNavigationState().getCurrentlyNavigating()) ? 200 : 1500;

            postDelayed(this::enlarge, delay);
        }
    }

    @Override
    public void onClick(View v) {
        if (attachedOnClickListener != null) {
            attachedOnClickListener.onClick(v);
        }

        // Captured on the UI thread, so the background task works on the map that was present at
        // click time.
        final MapView map = getMap();

        // Stop collection runs on the single background thread. The camera calls below run right
        // away, without waiting for it.
        executor.execute(() -> {
            final List<LatLng> positions = getCheckpointsToDisplay(
                    navigationStateProvider.getNavigationState().getCurrentlyNavigating());
            if (!positions.isEmpty()) {
                addCurrentPositionIfNeeded(positions);

                map.showAllPositions(positions);
            }
        });

        map.getCameraController().rotateTheMapToNorth(MapView.ZoomSpeed.DEFAULT);
        map.getCameraController().disableNavigationViewMode();
    }

    private void addCurrentPositionIfNeeded(List<LatLng> positions) {
        // With exactly one stop, the device location is added so the view spans two points, e.g.
        // one open stop plus the user. Nothing is added when there is no raw location fix.
        if (positionProvider.getRawLocation() != null && positions.size() == 1) {
            positions.add(positionProvider.getLocation().getLatLng());
        }
    }

    private List<LatLng> getCheckpointsToDisplay(boolean isNavigating) {
        final List<LatLng> positions = new ArrayList<>();
        // Stops are grouped by state. While navigating, only OPEN stops count; otherwise the stops
        // of every state are included.
        final Map<Tour.Stop.State, List<Tour.Stop>> stops = tripController.getStops();

        if (isNavigating) {
            for (Tour.Stop stop : stops.get(Tour.Stop.State.OPEN)) {
                positions.add(stop.getDeliveryLocation());
            }
        } else {
            for (List<Tour.Stop> list : stops.values()) {
                for (Tour.Stop stop : list) {
                    positions.add(stop.getDeliveryLocation());
                }
            }
        }

        return positions;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only this instance is registered on the view itself. Any other listener is kept and
        // called first from onClick, so an outside listener adds to the map framing instead of
        // replacing it. A later call replaces the previously attached listener.
        if (l == this) {
            super.setOnClickListener(l);
        } else {
            attachedOnClickListener = l;
        }
    }

    /**
     * Enlarges the button if the tour has stops and the map surface is created, shrinks it otherwise.
     */
    private void updateButtonState(Tour tour) {
        if (tour == null || tour.getStops().size() == 0 || getMap() == null || !getMap().isMapSurfaceCreated()) {
            shrink();
        } else {
            enlarge();
        }
    }

}

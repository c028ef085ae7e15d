/*
 * Floating map button that, when tapped, frames the current tour's stop locations on the map, and
 * grows or shrinks as tours are updated. setTripController must be called first: it subscribes to
 * tour updates and installs the button as its own click listener, and onMapReady and onClick read
 * the repository without a null check. Stop locations are gathered on one background thread, while
 * the camera calls run at once on the calling thread.
 */
package net.ixdavel.pellatia.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener;
import net.ixdavel.pellatia.ui.view.MapFloatingActionButton;

/**
 * Map button that moves the camera so that the stops of the current tour are visible.
 *
 * <p>While navigating only the open stops are shown, otherwise all stops of the tour.
 */
public class TourMapButton extends MapFloatingActionButton implements View.OnClickListener,
    OnMapReadyListener {

  /**
   * Runs one worker thread over an unbounded queue, so rapid taps are handled one after another,
   * in order.
   */
  private final Executor executor = newIdleEndingExecutor();
  private TourRepository tripController;
  private NavigationSdk navigationSdk;
  private LocationRepository positionProvider;
  private OnClickListener attachedOnClickListener;

  public TourMapButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private static Executor newIdleEndingExecutor() {
    ThreadPoolExecutor pool =
        new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    // Lets the single core thread end after one idle second instead of living as long as the
    // button; the next task starts a new thread.
    pool.allowCoreThreadTimeOut(true);
    return pool;
  }

  public void setTripController(TourRepository tripController) {
    this.tripController = tripController;
    // Each call adds another listener to the repository, so calling this twice makes
    // updateButtonState run twice per update.
    tripController.getOnTourUpdated().add((tour) -> updateButtonState(tour));
    setOnClickListener(this);
  }

  public void setPositionProvider(LocationRepository positionProvider) {
    this.positionProvider = positionProvider;
  }

  public void setNavigationSdk(NavigationSdk navigationSdk) {
    this.navigationSdk = navigationSdk;
  }

  @Override
  public void setMapView(MapView mapView) {
    super.setMapView(mapView);
    if (mapView != null) {
      setEnabled(true);
    }
  }

  @Override
  public void onMapReady() {
    // getStops().size() counts the stop states in the map, not the stops themselves. The enlarge
    // waits 200 ms during navigation and 1500 ms otherwise.
    if (navigationSdk != null && tripController.getHasTour() && tripController.getStops().size() > 0) {
      int delay = navigationSdk.getNavigationActive() ? 200 : 1500;
      postDelayed(() -> enlarge(), delay);
    }
  }

  @Override
  public void onClick(View view) {
    if (attachedOnClickListener != null) {
      attachedOnClickListener.onClick(view);
    }

    MapView map = getMap();
    // Nothing waits for this task, so the rotation to north below can start before
    // showAllPositions frames the stops; an empty list skips the framing entirely.
    executor.execute(() -> {
      List<LatLng> checkpointsToDisplay = getCheckpointsToDisplay(navigationSdk.getNavigationActive());
      if (!checkpointsToDisplay.isEmpty()) {
        addCurrentPositionIfNeeded(checkpointsToDisplay);
        map.showAllPositions(checkpointsToDisplay);
      }
    });
    map.getCameraHandler().rotateTheMapToNorth(Duration.Companion.fromSeconds(2L));
    map.getCameraHandler().disableNavigationViewMode();
  }

  private void addCurrentPositionIfNeeded(List<LatLng> positions) {
    // Example: one open stop plus the current position gives two points to frame, whereas two or
    // more stops are framed without the position.
    if (positionProvider.getRawLocation() != null && positions.size() == 1) {
      positions.add(positionProvider.getLocation().getLatLng());
    }
  }

  private List<LatLng> getCheckpointsToDisplay(boolean onlyOpenStops) {
    List<LatLng> positions = new ArrayList<>();
    Map<Tour.Stop.State, List<Tour.Stop>> checkpoints = tripController.getStops();
    if (onlyOpenStops) {
      for (Tour.Stop stop : checkpoints.get(Tour.Stop.State.OPEN)) {
        positions.add(stop.getDeliveryLocation());
      }
    } else {
      for (List<Tour.Stop> stopList : checkpoints.values()) {
        for (Tour.Stop stop : stopList) {
          positions.add(stop.getDeliveryLocation());
        }
      }
    }
    return positions;
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    // Only the button itself is registered with the view. Any other listener is kept aside and
    // called first from onClick, so it cannot replace the framing behaviour.
    if (listener == this) {
      super.setOnClickListener(listener);
    } else {
      attachedOnClickListener = listener;
    }
  }

  private void updateButtonState(final Tour tour) {
    // A tour update that arrives before the map surface exists shrinks the button; onMapReady
    // enlarges it later if stops exist.
    if (tour == null || tour.getStops().size() == 0 ||  getMap() == null || !getMap().getMapSurfaceCreated()) {
      this.shrink();
    } else {
      this.enlarge();
    }
  }
}

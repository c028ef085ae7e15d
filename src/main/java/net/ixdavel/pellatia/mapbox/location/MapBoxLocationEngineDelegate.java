/*
 * Bridges location updates pushed by a map location provider into a Mapbox LocationEngine.
 * onMapLocationUpdated stores each non-null location as the probe. While active, it converts the
 * probe to an android.location.Location and posts delivery to the handler, where every registered
 * callback receives it under the lock. requestLocationUpdates registers a callback and replays the
 * stored probe at once. removeLocationUpdates unregisters it and stays active only while callbacks
 * remain.
 */
package net.ixdavel.pellatia.mapbox.location;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;

public class MapBoxLocationEngineDelegate implements MapLocationProvider.MapLocationUpdateListener, LocationEngine {

    private static final String TAG = "MapBoxLocationEngineDelegate";

    /**
     * Held while adding, removing and iterating callbacks, so registration changes from other
     * threads don't interleave with a delivery loop.
     */
    private final Object lock = new Object();

    private final Set<LocationEngineCallback<LocationEngineResult>> locationEngineCallbacks = new HashSet<>();
    private final Handler handler;

    /**
     * Gates delivery of new probes: set by the callback-based request, recomputed on callback
     * removal, cleared by the PendingIntent removal.
     */
    private boolean activated;
    /**
     * Latest non-null location, kept even while inactive so it can be replayed on the next request
     * or returned by getLastLocation.
     */
    private Location probe;

    public MapBoxLocationEngineDelegate(Handler handler) {
        this.handler = handler;
    }

    /**
     * Conversion runs on the caller's thread; only the fan-out to callbacks is posted to the
     * handler.
     */
    private void updateLocation() {
        if (activated) {
            Location location = this.probe;
            if (location != null) {
                android.location.Location androidLocation = convert(location);
                handler.post(() -> onLocationChanged(androidLocation));
            }
        }
    }

    /**
     * Each callback gets its own result object; an exception from one is logged and the loop
     * continues with the rest.
     */
    private void onLocationChanged(android.location.Location location) {
        synchronized (lock) {
            for (LocationEngineCallback<LocationEngineResult> callback : locationEngineCallbacks) {
                try {
                    callback.onSuccess(LocationEngineResult.create(location));
                } catch (Exception e) {
                    GMLog.o(this, Logger.EntryBuilder.getNewInstance()
                            .add(e)
                            .add(LogEntryKey.Subject.BUG_HUNT)
                            .add("#2246")
                            .build());
                }
            }
        }
    }

    public Location getLastProbe() {
        return probe;
    }

    /**
     * Null in gives null out. Provider, latitude and longitude are always copied; bearing, speed
     * in m/s and accuracy in meters only when present, else left unset. For example, a heading of
     * 90.0 becomes bearing 90f.
     */
    private android.location.Location convert(Location location) {
        android.location.Location androidLocation = null;
        if (location != null) {
            androidLocation = new android.location.Location(location.getProvider());
            androidLocation.setLatitude(location.getLatLng().getLatitude());
            androidLocation.setLongitude(location.getLatLng().getLongitude());
            if (location.getHeading() != null) {
                androidLocation.setBearing(new Float(location.getHeading().doubleValue()));
            }
            if (location.getSpeed() != null) {
                androidLocation.setSpeed(new Float(location.getSpeed().ms()));
            }
            if (location.getAccuracy() != null) {
                androidLocation.setAccuracy(new Float(location.getAccuracy().meters()));
            }
        }
        return androidLocation;
    }

    private void setProbe(Location location) {
        this.probe = location;
    }

    /**
     * A null update is dropped, so the previous probe stays and nothing is delivered.
     */
    private void updateLocation(Location location) {
        if (location != null) {
            setProbe(location);
            updateLocation();
        }
    }

    /* LocationEngine implementation. */

    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
        // Any exception from conversion or from the callback's own onSuccess is handed back to
        // that same callback through onFailure.
        try {
            callback.onSuccess(LocationEngineResult.create(convert(getLastProbe())));
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) throws SecurityException {
        GMLog.d(TAG, "requestLocationUpdates(%s)[%d]", callback != null ? callback.getClass().getSimpleName() : null, locationEngineCallbacks.size());
        synchronized (lock) {
            if (callback != null) {
                locationEngineCallbacks.add(callback);
            }
        }
        // Activation happens even for a null callback, and the replay goes to every registered
        // callback, not only the new one.
        activated = true;
        updateLocation();
    }

    @Override
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
        synchronized (lock) {
            if (callback != null) {
                locationEngineCallbacks.remove(callback);
            }
        }
        GMLog.d(TAG, "removeLocationUpdates(%s)[%d]", callback != null ? callback.getClass().getSimpleName() : null, locationEngineCallbacks.size());

        // Once the set is empty, later updates are still stored as the probe but no longer
        // delivered.
        activated = !locationEngineCallbacks.isEmpty();
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException {

    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
        // Stops delivery without clearing the callback set; the next callback-based request
        // re-activates it.
        activated = false;
    }

    @Override
    public void onMapLocationUpdated(Location location) {
        // Entry point for the map provider's pushes.
        updateLocation(location);
    }
}

/*
 * Bound Android service that follows one active LocationProvider from an injected array and turns
 * its updates and GPS status events into callbacks for a single LocationServiceListener. Clients
 * bind, get the instance from LocalBinder and set the listener; onCreate picks the first provider
 * and starts it. Each valid location is timestamped, saved to LocationStorage and reported, as
 * onPositionInit the first time and onPositionReceived afterwards. onGpsStatusChanged uses that
 * timestamp to move gpsState among DISABLED, ENABLED and CONNECTED. Unbinding stops updates,
 * detaches the service from every provider and stops the service.
 */
package net.ixdavel.pellatia.location;

import android.app.Service;
import android.content.Intent;
import android.location.GpsStatus;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.pellatia.android.base.infrastructure.GPSQualityListener;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.location.persistence.LocationStorage;
import net.ixdavel.pellatia.location.utils.LocationUtils;

/**
 * Updates the location and notifies all listeners if State changed.
 */
public class PellatiaLocationService extends Service implements GpsStatus.Listener, LocationProvider.LocationUpdateListener {

    private static final String TAG = "PellatiaLocationService";

    @Inject
    public LocationProvider[] locationProviders;
    @Inject
    public Handler handler;
    @Inject
    public LocationStorage locationStorage;
    /**
     * Returned from onBind. LocalBinder hands out this same service instance, so it serves only
     * clients running in the same process.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Becomes true on a first-fix event, or when a valid location arrived within the last 3000 ms.
     * It keeps its last value while no location has been received yet.
     */
    private boolean gpsFixed;
    /**
     * Wall-clock time in ms of the last valid location, compared with System.currentTimeMillis on
     * satellite status events.
     */
    private long lastLocationMillis;
    private LocationServiceListener locationServiceListener;
    private LocationProvider activeLocationProvider;
    /**
     * The latest valid location, not a ranked best one. It stays null until the first valid
     * update, and that null is what selects onPositionInit over onPositionReceived.
     */
    private Location currentBestLocation;
    /**
     * Starts as DISABLED and is set from the system GPS setting in onCreate.
     */
    private GPSQualityListener.GpsState gpsState = GPSQualityListener.GpsState.DISABLED;

    public GPSQualityListener.GpsState getGPSState() {
        return this.gpsState;
    }

    public class LocalBinder extends Binder {
        public PellatiaLocationService getService() {
            return PellatiaLocationService.this;
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate and before locationProviders is read below.
        AndroidInjection.inject(this);
        super.onCreate();
        try {
            // The first element is the default provider. An empty array throws here; the catch
            // logs the exception and no provider becomes active.
            LocationProvider defaultLocationProvider = this.locationProviders[0];
            setActiveLocationProvider(defaultLocationProvider);
            this.gpsState = LocationUtils.isGpsActivated(getBaseContext())
                    ? GPSQualityListener.GpsState.ENABLED : GPSQualityListener.GpsState.DISABLED;
        } catch (Exception e) {
            GMLog.o(TAG, Logger.EntryBuilder.getNewInstance()
                    .add(e)
                    .add(LogEntryKey.Subject.BUG_HUNT)
                    .build());
        }
    }

    public void setActiveLocationProvider(LocationProvider newLocationProvider) {
        // Matches by identity, so only an instance taken from the injected array is accepted, and
        // any other object leaves the current provider running. The old provider is stopped before
        // the new one is attached and started.
        for (LocationProvider locationProvider : locationProviders) {
            if (locationProvider == newLocationProvider) {
                stopLocationUpdates();
                activeLocationProvider = locationProvider;
                activeLocationProvider.addLocationUpdateListener(this);
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onDestroy() {
        stopLocationUpdates();
        super.onDestroy();
    }

    public LocationProvider[] getLocationProviders() {
        return locationProviders;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopLocationUpdates();
        // With the listener cleared, later callbacks, including handler posts still queued, are
        // dropped by the null checks in the fire methods.
        this.locationServiceListener = null;

        for (LocationProvider locationProvider : locationProviders) {
            locationProvider.removeLocationUpdateListener(this);
        }

        stopSelf();
        // Returning false means onRebind is not called when a client binds again.
        return false;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                GMLog.d(TAG, "GPS started");
                switchGPSState(GPSQualityListener.GpsState.ENABLED);
                break;

            case GpsStatus.GPS_EVENT_STOPPED:
                GMLog.d(TAG, "GPS stopped");
                switchGPSState(GPSQualityListener.GpsState.DISABLED);
                break;

            // A first fix sets gpsFixed and notifies the listener without changing gpsState; the
            // next satellite status event turns that into CONNECTED.
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                gpsFixed = true;
                fireOnGpsStateChanged();
                break;

            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                // Freshness is judged only once a location has arrived; before that, gpsFixed
                // keeps whatever FIRST_FIX set. Example: a last valid location at 10,000 ms and a
                // status event at 12,500 ms give 2,500, below 3,000, so the state becomes
                // CONNECTED; at 13,500 ms the state becomes ENABLED.
                if (currentBestLocation != null) {
                    if ((System.currentTimeMillis() - lastLocationMillis) < 3000) {  //if have received any update location from gps in the last 3 seconds
                        gpsFixed = true;
                    } else {
                        gpsFixed = false;
                    }
                }
                if (gpsFixed) {
                    switchGPSState(GPSQualityListener.GpsState.CONNECTED);
                } else {
                    switchGPSState(GPSQualityListener.GpsState.ENABLED);
                }
                fireOnGpsStateChanged();
                break;
        }
    }

    /**
     * Tries the active provider first and falls back to LocationStorage. A storage failure yields
     * null rather than an exception.
     */
    public Location getLastKnowLocation() {
        Location location = getLastKnownLocation();
        if (location != null) {
            return location;
        }

        try {
            return this.locationStorage.load();
        } catch (Exception e) {
            return null;
        }
    }

    private boolean isLocationValid(Location location) {
        // A NaN latitude marks an unusable fix, so such updates are neither stored nor reported.
        return location != null && !Double.isNaN(location.getLatLng().getLatitude());
    }

    /**
     * Restarts the active provider and right away reports the last known position, so the listener
     * gets a value before the next fix arrives.
     */
    public void requestLocationUpdates() {
        startLocationUpdates();
        requestUpdateFromLastPosition();
    }

    public Location requestUpdateFromLastPosition() {
        Location location = getLastKnownLocation();
        // When the provider has nothing, getLastKnowLocation asks the provider again and then
        // falls back to storage.
        if (location == null) {
            location = getLastKnowLocation();
        }
        final Location finalLocation = location;
        // The listener call is posted to the injected Handler, so it runs later on that handler's
        // thread while the location is returned at once. With no handler, nothing is reported.
        if(handler != null) {
            handler.post(() -> fireOnPositionReceived(finalLocation));
        }
        return location;
    }

    private void storeLastKnownPosition(Location location) {
        try {
            // A failure to store is logged, not rethrown, so it does not stop the update from
            // being delivered.
            this.locationStorage.store(location);
        } catch (Exception e) {
            GMLog.e(this, e);
        }
    }

    private Location getLastKnownLocation() {
        return this.activeLocationProvider.getLastKnownLocation();
    }

    private void fireOnPositionReceived(Location location) {
        if (locationServiceListener != null && location != null) {
            locationServiceListener.onPositionReceived(location);
        }
    }

    private void startLocationUpdates() {
        try {
            GMLog.d(TAG, "Start location updates");
            this.activeLocationProvider.startLocationUpdates();
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    private void fireOnPositionInit(Location location) {
        if (locationServiceListener != null && location != null) {
            locationServiceListener.onPositionInit(location);
        }
    }

    private void stopLocationUpdates() {
        // Covers the case where onCreate failed before a provider was set, since onDestroy and
        // onUnbind still call this method.
        if (this.activeLocationProvider != null) {
            this.activeLocationProvider.stopLocationUpdates();
        }
    }

    private void switchGPSState(GPSQualityListener.GpsState newState) {
        if (gpsState != newState) {
            // Leaving DISABLED requires the system GPS setting to be on. Otherwise gpsState stays
            // DISABLED, but the listener is still notified below.
            if (gpsState == GPSQualityListener.GpsState.DISABLED) {
                if (LocationUtils.isGpsActivated(getBaseContext())) {
                    gpsState = newState;
                }
            } else {
                gpsState = newState;

                // When the state drops to ENABLED or DISABLED, the last known location is pushed,
                // so the listener still has a position without a live fix.
                if (newState != GPSQualityListener.GpsState.CONNECTED) {
                    fireOnPositionReceived(getLastKnowLocation());
                }
            }
            fireOnGpsStateChanged();
        }
    }

    private void fireOnGpsStateChanged() {
        if (locationServiceListener != null) {
            locationServiceListener.onGpsStateChanged(gpsState);
        }
    }

    public void setLocationServiceListener(LocationServiceListener locationServiceListener) {
        this.locationServiceListener = locationServiceListener;
    }

    @Override
    public void onLocationUpdated(Location location) {
        if (isLocationValid(location)) {
            // This timestamp drives the 3000 ms check in onGpsStatusChanged.
            lastLocationMillis = System.currentTimeMillis();
            storeLastKnownPosition(location);

            if (currentBestLocation == null) {
                fireOnPositionInit(location);
            } else {
                fireOnPositionReceived(location);
            }

            currentBestLocation = location;
        }
    }

    /**
     * Adds position callbacks to GPSQualityListener, whose onGpsStateChanged receives gpsState.
     */
    public interface LocationServiceListener extends GPSQualityListener {
        void onPositionInit(Location location);

        void onPositionReceived(Location location);
    }
}

/*
 * Tracks the device position from the platform GPS provider and from the fused client's cached
 * location, and records when enough satellites were last in use. startLocationUpdates registers
 * this object for GPS status and location updates, asks the fused client once for its last
 * location and, on API 24 and up, registers the GNSS callback; stopLocationUpdates removes these.
 * GPS locations and the fused location both go through setLastKnownPosition, which keeps only
 * strictly newer positions and passes each to every registered listener. getLastKnownLocation
 * merges that cached position with the most accurate last location any platform provider holds.
 */
package net.ixdavel.pellatia.location.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.location.LocationConverter;
import net.ixdavel.pellatia.location.gps.GpsFixProvider;
import net.ixdavel.pellatia.location.gps.GpsUtils;

public class AndroidLocationProvider implements LocationListener, LocationProvider, GpsStatus.Listener, GpsFixProvider {

    private static final String PROVIDER_GPS = "gps";
    /**
     * A fix is recorded only when the count is strictly greater than this, so five satellites do
     * not count and six do.
     */
    private static final int MIN_NUMBER_SATELLITES_FOR_FIX = 5;

    private final LocationManager locationManager;

    private Duration updateInterval;
    private Length minDisplacement;

    private final LocationConverter locationConverter;
    private final FusedLocationProviderClient fusedLocationClient;
    private boolean active = false;

    private final List<LocationUpdateListener> locationUpdateListener = new ArrayList<>();
    private Location lastKnowPosition;

    /**
     * Wall-clock milliseconds of the last time more than five satellites were counted; stays 0
     * until that first happens.
     */
    private long lastGpsFix = 0L;

    public AndroidLocationProvider(Context context,
                                   LocationConverter locationConverter,
                                   Duration updateInterval,
                                   Length minDisplacement
    ) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.locationConverter = locationConverter;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        this.updateInterval = updateInterval;
        this.minDisplacement = minDisplacement;
    }

    @Override
    public long getLastGpsFix() {
        return lastGpsFix;
    }

    private final GnssStatus.Callback gnssCallBack = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            if (status != null) {
                int satellites = GpsUtils.INSTANCE.getFixedSatelliteCount(status);
                // Same threshold rule as the GpsStatus paths below, fed by GnssStatus instead of
                // polling the location manager.
                if (satellites > MIN_NUMBER_SATELLITES_FOR_FIX) {
                    lastGpsFix = System.currentTimeMillis();
                }
            }
        }
    };

    @Override
    public void onLocationChanged(android.location.Location location) {
        // Locations from any other provider are dropped here; they can still surface through the
        // provider scan in getLastKnownLocation.
        if (isGpsBasedLocation(location)) {
            setLastKnownPosition(locationConverter.convert(location));
        }
    }

    private void setLastKnownPosition(Location location) {
        // Keeps the cached position moving forward in time: an update with an equal or older
        // timestamp, for example a fused location at 1000 arriving after a GPS fix at 2000, is
        // discarded and listeners are not told.
        if (lastKnowPosition == null || lastKnowPosition.getTimestamp() < location.getTimestamp()) {
            this.lastKnowPosition = location;
            notifyListener(location);
        }
    }

    private boolean isGpsBasedLocation(android.location.Location location) {
        String provider = location.getProvider();
        return provider.equals(LocationManager.GPS_PROVIDER);
    }

    private void notifyListener(Location location) {
        if (locationUpdateListener != null) {
            for (LocationUpdateListener listener : locationUpdateListener) {
                listener.onLocationUpdated(location);
            }
        }
    }


    /**
     * The event code is ignored; each call polls the current GpsStatus and applies the satellite
     * threshold.
     */
    @Override
    public void onGpsStatusChanged(int event) {
        @SuppressLint("MissingPermission")
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
        if (gpsStatus != null) {
            int satellites = GpsUtils.INSTANCE.getFixedSatelliteCount(gpsStatus);
            if (satellites > MIN_NUMBER_SATELLITES_FOR_FIX) {
                lastGpsFix = System.currentTimeMillis();
            }
        }
    }

    /**
     * The provider, status and extras arguments are ignored; this reuses the same satellite check
     * as onGpsStatusChanged.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        @SuppressLint("MissingPermission")
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
        if (gpsStatus != null) {
            int satellites = GpsUtils.INSTANCE.getFixedSatelliteCount(gpsStatus);
            if (satellites > MIN_NUMBER_SATELLITES_FOR_FIX) {
                lastGpsFix = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void addLocationUpdateListener(LocationUpdateListener listener) {
        locationUpdateListener.add(listener);
    }

    @Override
    public void removeLocationUpdateListener(LocationUpdateListener listener) {
        locationUpdateListener.remove(listener);
    }

    @Nullable
    @Override
    public Location getLastKnownLocation() {
        // Returns the newer of the cached position and the best provider location; on equal
        // timestamps the cached one wins, and if either is null the other is returned, possibly
        // null.
        final Location secondaryLocation = getLastKnownLocationFromProviders();

        if (secondaryLocation != null && lastKnowPosition != null) {
            return secondaryLocation.getTimestamp() > lastKnowPosition.getTimestamp() ? secondaryLocation : lastKnowPosition;
        }

        if (lastKnowPosition != null) {
            return lastKnowPosition;
        }

        return secondaryLocation;
    }

    @SuppressLint("MissingPermission")
    @Nullable
    private Location getLastKnownLocationFromProviders() {
        // Picks by accuracy, not age: with gps at 20 m, network at 50 m and a null passive result,
        // gps stays best because 50 is not below 20 and null is rejected.
        android.location.Location bestLocation = null;
        for (String provider : locationManager.getAllProviders()) {
            @SuppressLint("MissingPermission")
            final android.location.Location location = locationManager.getLastKnownLocation(provider);
            if (bestLocation == null || compareAccuracy(bestLocation, location)) {
                bestLocation = location;
            }
        }
        if (bestLocation != null) {
            return locationConverter.convert(bestLocation);
        } else {
            return null;
        }
    }

    private boolean compareAccuracy(android.location.Location bestLocation, android.location.Location location) {
        return location != null && location.hasAccuracy() && location.getAccuracy() < bestLocation.getAccuracy();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startLocationUpdates() {
        active = true;
        // The GPS status listener and location updates are added only when a gps provider exists;
        // the fused lookup and GNSS callback below run either way.
        if (locationManager.getProvider(PROVIDER_GPS) != null) {
            locationManager.addGpsStatusListener(this);

            // The interval and minimum displacement are converted to the milliseconds and float
            // metres the platform call expects.
            locationManager.requestLocationUpdates(
                PROVIDER_GPS,
                updateInterval.milliseconds(),
                (float) minDisplacement.meters(),
                this
            );

        }

        // One-shot seed from the fused client; it goes through the timestamp check, so it cannot
        // replace a newer GPS fix already cached.
        fusedLocationClient.getLastLocation()
            .onSuccessTask(location -> {
                if (canUseFusedLocation(location)) {
                    setLastKnownPosition(locationConverter.convert(location));
                }
                return null;
            });
        // GnssStatus.Callback exists only from API 24; older devices rely on the GpsStatus
        // listener alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.registerGnssStatusCallback(gnssCallBack);
        }
    }

    private boolean canUseFusedLocation(@Nullable android.location.Location location) {
        return location != null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void stopLocationUpdates() {
        // Unregistration runs unconditionally, including when no gps provider was present at
        // start.
        active = false;
        locationManager.removeGpsStatusListener(this);
        locationManager.removeUpdates(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallBack);
        }

    }

    @Override
    public boolean getActive() {
        return this.active;
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Do nothing.
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Do nothing.
    }

}

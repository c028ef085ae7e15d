// Stand-in for Google's fused location (play-services-location, needs Play services at run time): receives updates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}

/*
 * Abstract base that builds a map view and then tells registered listeners about it. Subclasses
 * create the view in createMapView, and listeners are notified only when a subclass calls
 * onPostCreate, which hands getMapView() to each listener added so far.
 */
package net.ixdavel.pellatia.map.infrastructure;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public abstract class MapViewFactory implements MapViewProvider {

    protected Set<MapViewCreatedListener> mapViewCreatedListeners = new HashSet<>();

    public abstract View createMapView(Context context, Bundle savedInstance);

    @Override
    public void addMapViewCreatedListener(@Nullable MapViewCreatedListener mapViewCreatedListener) {
        // Null listeners are ignored, and the HashSet keeps one copy of an equal listener, so it
        // is notified once per onPostCreate.
        if (mapViewCreatedListener != null) {
            this.mapViewCreatedListeners.add(mapViewCreatedListener);
        }
    }

    protected void onPostCreate() {
        for (MapViewCreatedListener listener : mapViewCreatedListeners) {
            listener.onMapViewCreated(getMapView());
        }
    }
}

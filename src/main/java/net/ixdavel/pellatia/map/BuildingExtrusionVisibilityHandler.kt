/*
 * Shows or hides the map style's "building_extrusion" layer. Visibility is recomputed when the map
 * surface is created, when the 3D-building preference changes and on each location update. The
 * layer is shown only if that preference is enabled, which defaults to true, and the latest
 * location's provider is neither "beacon" nor "hybrid".
 */
package net.ixdavel.pellatia.map

import android.content.Context

import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.pellatia.dev.R

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceCreatedListener
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider
import net.ixdavel.pellatia.mapbox.MapboxMapView
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

internal class BuildingExtrusionVisibilityHandler(private val context: Context,
                                                  private val mapViewProvider: MapViewProvider): PreferenceProvider.OnPellatiaPreferenceChangeListener, MapSurfaceCreatedListener, LocationRepository.LocationUpdateListener {

    private var location: Location? = null

    /**
     * With no location yet, the preference alone decides: for example, preference on with provider
     * "gps" gives visible, while provider "hybrid" gives hidden.
     */
    private val visible: Boolean get() = if (PreferenceManager.getBoolean(R.string.settings_3d_building, true)) {
        val loc = location
        (loc == null || loc.provider != "beacon" && loc.provider != "hybrid")
    }else false

    override fun onSurfaceCreated() {
        updateVisibility()
    }

    override fun onPreferenceChanged(key: String?) {
        // The key is compared with the resolved string of the same resource, so changes to any
        // other setting are ignored.
        if(ResourceUtils.getString(context, R.string.settings_3d_building) == key) {
            updateVisibility()
        }
    }

    /**
     * Does nothing if the view is not a MapboxMapView, the style has not loaded or the layer is
     * absent; a later trigger applies the setting again.
     */
    private fun updateVisibility() {
        (mapViewProvider.getMapView() as? MapboxMapView)?.mapboxMap?.style?.let { style ->
            style.getLayer("building_extrusion")?.let { layer ->
                layer.setProperties(PropertyFactory.visibility(if(visible) Property.VISIBLE else Property.NONE))
            }
        }
    }

    override fun onLocationUpdated(location: Location) {
        // Stored first so that the visible getter reads the new provider.
        this.location = location
        updateVisibility()
    }
}

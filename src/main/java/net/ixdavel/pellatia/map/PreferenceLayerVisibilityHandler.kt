/*
 * Applies user map preferences to base-style layers: 3D buildings, house-number labels, traffic
 * lights and traffic-incident layers. The visibility is applied again when the map is ready, when
 * any of four preference keys changes, and when the location provider changes, since building
 * visibility also depends on the provider. Each preference is read anew from PreferenceManager
 * with a default of true, so no preference state is cached. If the map view is not a MapboxMapView
 * or has no style, nothing happens.
 */
package net.ixdavel.pellatia.map

import android.content.Context
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.feature.navigation.R as NavigationR
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener
import net.ixdavel.pellatia.mapbox.MapboxMapView
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

class PreferenceLayerVisibilityHandler(
    private val context: Context,
    private val mapViewProvider: MapViewProvider
) :
    PreferenceProvider.OnPellatiaPreferenceChangeListener,
    OnMapReadyListener, LocationUpdateListener {

    /**
     * Holds the provider of the last location update and is null until the first one. While it is
     * null, building visibility follows the preference alone.
     */
    private var locationProvider: String? = null

    private val buildings: Boolean
        get() {
            val enabled = PreferenceManager.getBoolean(
                R.string.key_settings_3d_building,
                true
            )
            // Buildings are hidden for the "beacon" and "hybrid" providers even when the
            // preference is on. For example, with the preference true and provider "beacon", the
            // result is false.
            return enabled && !(locationProvider == "beacon" ||
                    locationProvider == "hybrid")
        }

    private val houseNumbers: Boolean
        get() = PreferenceManager.getBoolean(
            NavigationR.string.key_settings_show_house_numbers,
            true
        )

    private val incidents: Boolean
        get() = PreferenceManager.getBoolean(
            NavigationR.string.key_settings_map_traffic_incidents,
            true
        )

    private val trafficLights: Boolean
        get() = PreferenceManager.getBoolean(
            NavigationR.string.key_settings_show_traffic_lights_on_map,
            true
        )

    override fun onMapReady() {
        updateVisibility()
    }

    override fun onPreferenceChanged(key: String?) {
        // The keys are resource ids. They are resolved with getString before being compared to the
        // changed key, so a null key never matches and changes nothing.
        val effectiveKeys = listOf(
            R.string.key_settings_3d_building,
            NavigationR.string.key_settings_show_house_numbers,
            NavigationR.string.key_settings_map_traffic_incidents,
            NavigationR.string.key_settings_show_traffic_lights_on_map
        )
        if (effectiveKeys.any { context.getString(it) == key }) {
            updateVisibility()
        }
    }

    private fun updateVisibility() {
        (mapViewProvider.getMapView() as? MapboxMapView)
            ?.mapboxMap
            ?.style
            ?.let {
                it.getLayer("building-extrusion")?.setProperties(
                    visibility(if (buildings) "visible" else "none")
                )
                it.getLayer("place_housenum_label")?.setProperties(
                    visibility(if (houseNumbers) "visible" else "none")
                )
                it.getLayer("traffic-lights")?.setProperties(
                    visibility(if (trafficLights) "visible" else "none")
                )
                // Incident layers are found by substring. Any id containing "INCIDENT-line-layer"
                // or "INCIDENT-icon-layer" is toggled, except ids containing "focused-", which
                // keep their visibility.
                it.layers
                    .filter { layer ->
                        val layerId = layer.id
                        (layerId.contains("INCIDENT-line-layer") || layerId.contains("INCIDENT-icon-layer")) && !layerId.contains(
                            "focused-"
                        )
                    }
                    .forEach { incidentLayer ->
                        incidentLayer.setProperties(
                            visibility(if (incidents) "visible" else "none")
                        )
                    }
            }
    }

    override fun onLocationUpdated(location: Location) {
        setLocationProvider(location.provider)
    }

    private fun setLocationProvider(value: String?) {
        // The style is updated only when the provider actually changes. Successive fixes from the
        // same provider do not touch the layers.
        if (locationProvider != value) {
            locationProvider = value
            updateVisibility()
        }
    }
}

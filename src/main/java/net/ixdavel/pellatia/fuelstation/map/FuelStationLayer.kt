/*
 * Shows fuel and charging stations matched to the active route as labelled pins, and reports taps
 * on them to listeners. The repository pushes each station list through onUpdated, which builds
 * one GeoJSON feature per station (position, label, id, icon and charging flag) and posts the
 * collection to a single source that the symbol layer draws from. Each label joins the station
 * name with the route distance to the station's waypoint plus the straight-line hop from that
 * waypoint to the station. A map click queries the icon layer and resolves the first hit's id
 * against the repository, and stopping navigation clears the layer.
 */
package net.ixdavel.pellatia.fuelstation.map

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import kotlin.math.roundToInt
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider.MeasurementUnit
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.fuelstation.R
import net.ixdavel.pellatia.fuelstation.repository.FuelStationRepository
import net.ixdavel.pellatia.fuelstation.repository.RouteMatchedFuelStation
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

class FuelStationLayer(
    private val layerFactory: LayerFactory,
    private val appThemeProvider: AppThemeProvider,
    private val fuelStationRepository: FuelStationRepository,
    private val measurementUnitProvider: MeasurementUnitProvider,
    private val navigationSdk: NavigationSdk,
    private val referenceLayer: String
) : MapboxLayer(referenceLayer), NavigationEventHandler.OnNavigationStoppedListener,
    FuelStationRepository.FuelStationUpdateListener {
    /**
     * A set, so registering the same listener twice still notifies it only once per click.
     */
    private val onFuelStationClickedListeners: MutableSet<OnFuelStationClickedListener> = mutableSetOf()

    private val routeProgressTracker: RouteProgressTracker
        get() = navigationSdk.routeProgressTracker

    /**
     * Resolved again on every read, but initLayers reads it only once, so labels keep the colour
     * of the theme that was active when the layers were built. The !! throws if the colour
     * resource cannot be resolved.
     */
    private val textColor: String
        get() = if (appThemeProvider.isDarkThemeActive) {
            ResourceUtils.getColorString(context, R.color.fuelstation_map_icon_text_night)!!
        } else {
            ResourceUtils.getColorString(context, R.color.fuelstation_map_icon_text_day)!!
        }

    /**
     * Registers the bitmaps under the ids that createMarkers writes into each feature's "icon"
     * property; the !! throws if a drawable yields no bitmap.
     */
    override fun addImages() {
        addImage(
            ICON_ID_FUEL_STATION,
            ResourceUtils.getBitmapFromDrawableResource(context, R.drawable.ic_marker_fuel_station)!!
        )
        addImage(
            ICON_ID_CHARGING,
            ResourceUtils.getBitmapFromDrawableResource(context, R.drawable.ic_marker_charging_station)!!
        )
    }

    /**
     * Charging pins may overlap other symbols, so they stay visible; fuel pins can be dropped by
     * symbol collision.
     */
    override fun initLayers() {
        // Fuel pin layer
        val fuelStationLayer =
            layerFactory.createSymbolLayer(FUEL_STATION_ICON_LAYER, FUEL_STATION_SOURCE, MIN_ZOOM_LEVEL)
                .withProperties(
                    PropertyFactory.iconAllowOverlap(
                        Expression.switchCase(
                            Expression.eq(Expression.get(FUEL_TYPE_CHARGING_KEY), Expression.literal(true)),
                            Expression.literal(true), // For charging stations, allow overlap
                            Expression.literal(false) // For other stations do not allow overlap
                        )
                    ),
                    PropertyFactory.textColor(textColor)
                )

        // Inserted beneath referenceLayer, so that layer's content draws over the pins.
        addLayerBelow(fuelStationLayer, referenceLayer)
    }

    override fun initSources() {
        addSource(FUEL_STATION_SOURCE)
    }

    private fun createFuelStationLabel(fuelStation: RouteMatchedFuelStation): String {
        val name = fuelStation.fuelStation.name
        // The newline is added only for a non-empty name, e.g. "Station" and 3 km gives
        // "Station\n3 km", while an empty name gives just "3 km".
        return "$name${if (name.isNotEmpty()) "\n" else ""}${getDistance(fuelStation)}"
    }

    private fun getDistance(fuelStation: RouteMatchedFuelStation): String {
        // The !! throws when the tracker has no distance for the waypoint; the try in
        // updateFuelStationMarkers catches this, logs it, and skips the whole update.
        val totalDistance = routeProgressTracker.getDistanceToWaypoint(fuelStation.waypoint)!!
            .plus(
                Geodesy.pointToPointDistance(
                    fuelStation.waypoint.latLng,
                    fuelStation.fuelStation.position
                )

            )
        // Rounds to the nearest whole unit: 2.5 km gives 3, and 0.4 km gives 0, which becomes "<1
        // km".
        val numericValue = when (measurementUnitProvider.measurementUnit) {
            MeasurementUnit.IMPERIAL -> totalDistance.miles().roundToInt()
            MeasurementUnit.METRIC -> totalDistance.kilometers().roundToInt()
        }
        val unit = when (measurementUnitProvider.measurementUnit) {
            MeasurementUnit.IMPERIAL -> "mi"
            MeasurementUnit.METRIC -> "km"
        }
        return if (numericValue == 0) {
            "<1 $unit"
        } else {
            "$numericValue $unit"
        }
    }

    // ---- Callbacks ----

    // UpdateListener
    override fun onUpdated(fuelStations: List<RouteMatchedFuelStation>) {
        updateFuelStationMarkers(fuelStations)
    }

    private fun updateFuelStationMarkers(fuelStations: List<RouteMatchedFuelStation>) {
        // Markers are built before post, so only the source update is deferred; any failure leaves
        // the previous markers on the map unchanged.
        try {
            val fuelStationMarkers = createMarkers(fuelStations)
            post {
                updateSource(FUEL_STATION_SOURCE, FeatureCollection.fromFeatures(fuelStationMarkers))
            }
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    private fun createMarkers(fuelStations: List<RouteMatchedFuelStation>): List<Feature> {
        return fuelStations.map {
            val feature = MapboxEntityConverter.convertToFeature(it.fuelStation.position)
            feature.addStringProperty("text", createFuelStationLabel(it))
            feature.addStringProperty("fuel-station-id", it.fuelStation.id)
            // A station whose types include ELECTRIC gets the charging icon even if it also sells
            // other fuel types.
            feature.addStringProperty("icon", if (it.fuelStation.types.contains(Route.FuelStation.Type.ELECTRIC)) {
                ICON_ID_CHARGING
            } else {
                ICON_ID_FUEL_STATION
            })
            // Read by the iconAllowOverlap expression in initLayers.
            feature.addBooleanProperty(FUEL_TYPE_CHARGING_KEY, it.fuelStation.types.contains(Route.FuelStation.Type.ELECTRIC))

            feature
        }
    }

    // MapboxLayer
    override fun onMapClick(latLng: LatLng): Boolean {
        // Without a map delegate no query runs, but super.onMapClick is still called.
        mapboxMapDelegate?.let { mapDelegate ->
            val clickedFuelStation = getClickedFuelStation(mapDelegate.queryFeatures(listOf(FUEL_STATION_ICON_LAYER), latLng))
            if (clickedFuelStation != null) {
                onFuelStationClickedListeners.forEach {
                    it.onFuelStationClicked(clickedFuelStation)
                }
            }
        }
        // The super result is returned whether or not a station was hit, so a station click does
        // not by itself consume the event.
        return super.onMapClick(latLng)
    }

    /**
     * Returns optional clicked fuel station if feature list contains at least one fuel station.
     */
    private fun getClickedFuelStation(features: List<Feature>): RouteMatchedFuelStation? {
        return if (features.isNotEmpty()) {
            // Only the first queried feature is used; the id is matched against the repository's
            // current list, so a station that the repository has since dropped yields null.
            val fuelStationId = features.first().getStringProperty("fuel-station-id")
            fuelStationRepository.fuelStations.find { it.fuelStation.id == fuelStationId }
        } else {
            null
        }
    }

    // User interaction callbacks
    fun addOnFuelStationClickedListener(onFuelStationClickedListener: OnFuelStationClickedListener) {
        onFuelStationClickedListeners.add(onFuelStationClickedListener)
    }

    // Listener interfaces
    interface OnFuelStationClickedListener {
        fun onFuelStationClicked(fuelStation: RouteMatchedFuelStation)
    }

    // NavigationListener
    override fun onNavigationStopped() {
        // Clearing is posted, matching the deferred source updates.
        post { clearAll() }
    }

    private companion object {
        const val ICON_ID_FUEL_STATION = "ic-marker-fuel"
        const val ICON_ID_CHARGING = "ic-marker-charging"
        const val FUEL_STATION_SOURCE = "fuel-station-source"
        const val FUEL_STATION_ICON_LAYER = "fuel-station-icon-layer"
        const val FUEL_STATION_ID = "fuel-station-id"
        const val FUEL_TYPE_CHARGING_KEY = "fuel-type-charging"
        /**
         * Passed to createSymbolLayer together with the layer and source ids.
         */
        const val MIN_ZOOM_LEVEL = 9F
    }
}

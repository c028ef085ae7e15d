/*
 * Shows ticket locations from a TicketLocationRepository as symbols on a Mapbox map and reports
 * clicks on them. The layer registers two marker images, adds a symbol layer below
 * referenceLayerId and adds one source. When the map is ready, and on each ticketLocationsUpdated
 * call, refreshSource rebuilds every feature from the repository and replaces the source's
 * contents. A map click queries this layer's features at the clicked point and passes the matching
 * ticket location to every registered click listener.
 */
package net.ixdavel.pellatia.feedback.map.layer

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.feedback.R
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocation
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocationRepository
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

@SuppressLint("ResourceType")
class TicketLocationLayer(
    private val ticketLocationRepository: TicketLocationRepository, private val layerFactory: LayerFactory,
    private val appThemeProvider: AppThemeProvider, referenceLayerId: String
) : MapboxLayer(referenceLayerId),
    TicketLocationRepository.TicketLocationUpdateListener {

    /**
     * Listeners are called in list order. The list allows duplicates, so a listener added twice is
     * called twice per click.
     */
    private val ticketLocationClickedListeners = mutableListOf<OnTicketLocationClickedListener>()

    override fun addImages() {
        addImageResource(IC_TICKET_LOCATION, R.drawable.ic_marker_feedback)
        addImageResource(IC_TICKET_LOCATION_DOT, R.drawable.ic_marker_feedback_with_dot)
    }

    override fun initLayers() {
        // The text color is read once here, so it follows the theme that is active when initLayers
        // runs.
        layerFactory.createSymbolLayer(TICKET_LOCATION_LAYER, TICKET_LOCATION_SOURCE)
            .withProperties(
                PropertyFactory.textColor(getTextColor())
            )
            .let {
                addLayerBelow(it, referenceLayerId)
            }
    }

    override fun initSources() {
        addSource(TICKET_LOCATION_SOURCE)
    }

    override fun onMapReady() {
        super.onMapReady()
        refreshSource()
    }

    /**
     * Rebuilds the full feature list on each call instead of patching it. The features are built
     * inside executeAsync, and the finished collection is handed to updateSource through post.
     */
    private fun refreshSource() {
        executeAsync {
            val features = ticketLocationRepository.getTicketLocations().map {
                val feature = MapboxEntityConverter.convertToFeature(it.location)
                feature.addStringProperty(TICKET_LOCATION_ID, it.id)
                // A location with updateAvailable gets the dot marker and otherwise the plain one.
                // The same flag is also stored as IS_TICKET_UNREAD.
                feature.addStringProperty(
                    "icon",
                    if (it.updateAvailable) IC_TICKET_LOCATION_DOT else IC_TICKET_LOCATION
                )
                feature.addBooleanProperty(IS_TICKET_UNREAD, it.updateAvailable)
                feature.addStringProperty("text", getMarkerText(it.type))

                feature
            }
            post {
                updateSource(TICKET_LOCATION_SOURCE, FeatureCollection.fromFeatures(features))
            }
        }
    }

    private fun getMarkerText(type: TicketLocation.Type): String? {
        // This when is an expression over all Type constants, so a new constant will not compile
        // until it is mapped to a string here.
        @StringRes val text = when (type) {
            TicketLocation.Type.INCORRECT_LANE_ASSIST -> R.string.ticket_location_type_incorrect_lane_assist
            TicketLocation.Type.INCORRECT_TURN_COMMAND -> R.string.ticket_location_type_incorrect_turn_command
            TicketLocation.Type.CLOSURE -> R.string.ticket_location_type_closure
        }
        return ResourceUtils.getString(context, text)
    }

    private fun getTextColor(): String? = ResourceUtils.getColorString(
        context,
        if (appThemeProvider.isDarkThemeActive()) {
            R.color.ticket_location_icon_text_night
        } else {
            R.color.ticket_location_icon_text
        }
    )

    override fun ticketLocationsUpdated() {
        refreshSource()
    }

    override fun onMapClick(latLng: LatLng): Boolean {
        // If mapboxMapDelegate is null or no feature is found, no listener is called. The super
        // result is always returned, so a hit on a marker does not change the click's outcome.
        mapboxMapDelegate?.queryFeatures(listOf(TICKET_LOCATION_LAYER), latLng)
            ?.let { getClickedTicketLocation(it) }
            ?.let { ticketLocation ->
                ticketLocationClickedListeners.forEach {
                    it.onTicketLocationClicked(ticketLocation)
                }
            }
        return super.onMapClick(latLng)
    }

    /**
     * Only the first queried feature is used. It is matched to a repository entry by its stored
     * id, giving null when the list is empty or no current location has that id.
     */
    private fun getClickedTicketLocation(features: List<Feature>): TicketLocation? {
        return features.firstOrNull()?.let { feature ->
            ticketLocationRepository.getTicketLocations()
                .firstOrNull { it.id == feature.getStringProperty(TICKET_LOCATION_ID) }
        }
    }

    fun addTicketLocationClickedListener(onTicketLocationClickedListener: OnTicketLocationClickedListener) {
        ticketLocationClickedListeners.add(onTicketLocationClickedListener)
    }

    fun removeTicketLocationClickedListener(onTicketLocationClickedListener: OnTicketLocationClickedListener) {
        ticketLocationClickedListeners.remove(onTicketLocationClickedListener)
    }

    interface OnTicketLocationClickedListener {
        fun onTicketLocationClicked(ticketLocation: TicketLocation)
    }

    companion object {
        private const val TICKET_LOCATION_LAYER = "ticket-location-layer"
        private const val TICKET_LOCATION_SOURCE = "ticket-location-source"
        private const val TICKET_LOCATION_ID = "ticket-location-id"
        private const val IC_TICKET_LOCATION = "ic-ticket-location"
        private const val IC_TICKET_LOCATION_DOT = "ic-ticket-location-dot"
        private const val IS_TICKET_UNREAD = "is-ticket-unread"
    }
}

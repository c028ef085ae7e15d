/*
 * Shows the route's next maneuver on the map as an icon, using two symbol layers that both read
 * one GeoJSON source. The labeled layer shows from zoom 12.5 up, and the unlabeled layer shows
 * from zoom 5 up to 12.5. Location updates, map readiness and follower-mode changes call
 * updateManeuvers, which reads the remaining maneuvers and keeps the first one if it is more than
 * 5 m ahead. It then builds point features and, when they differ from drawnFeatures, registers the
 * bitmaps and pushes the collection to the source on the main thread. drawGeneration is captured
 * before the async work and raised by clearAll, so results computed before a clear are discarded.
 * A map click on either layer notifies the listeners only when the hit feature's stored turn-info
 * hash equals the current next maneuver's.
 */
package net.ixdavel.pellatia.navigation.maneuver

import android.graphics.Bitmap
import android.util.Pair
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.ui.maneuver.ManeuverMapIconCreator
import net.ixdavel.multiplatform.navigation.ui.maneuver.ManeuverResourceProvider
import net.ixdavel.pellatia.core.utils.StringUtils
import net.ixdavel.pellatia.map.infrastructure.FollowerMode
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

class ManeuverLayer(
    private val navigationSdk: NavigationSdk,
    private val routeDetachStateProvider: RouteDetachStateProvider,
    private val layerFactory: LayerFactory,
    private val referenceLayer: String
) : MapboxLayer(referenceLayer), LocationProvider.LocationUpdateListener,
    NavigationEventHandler.OnNavigationStoppedListener {
    /**
     * Holds the last feature list written to the source. It is compared with equals, so identical
     * lists skip the bitmap and source work, and it is reset to empty on clear so the next update
     * redraws.
     */
    private var drawnFeatures: List<Feature> = emptyList()
    /**
     * Raised by every clearAll. Source writes queued under an older value are ignored.
     */
    private var drawGeneration = 0

    /**
     * Holds the image ids added by addMilestoneBitmap. Each call removes all of them before adding
     * new ones, so only the latest images stay registered. It is only touched inside
     * MainThread.execute blocks.
     */
    private val maneuverImageIds: MutableList<String> = mutableListOf()
    /**
     * Assigned in onMapReady. Building features or bitmaps before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var maneuverMapIconCreator: ManeuverMapIconCreator

    /**
     * The scale grows linearly from 0.3 at zoom 5 to 0.9 at zoom 16. At zoom 10.5, halfway between
     * the stops, it is 0.6.
     */
    private val labelLayerIconSizeExpression: Expression = interpolate(
        linear(), zoom(),
        stop(MIN_ZOOM_LEVEL, .3f), stop(16f, .9f)
    )
    /**
     * Fades labeled icons in over 0.15 zoom levels: opacity is 0 at 12.5, 0.5 at 12.575 and 1 at
     * 12.65.
     */
    private val labelLayerIconOpacityExpression: Expression = interpolate(
        linear(), zoom(),
        stop(MIN_ZOOM_LEVEL_LABELED, .0f),
        stop(MIN_ZOOM_LEVEL_LABELED + 0.15f, 1f)
    )
    /**
     * The scale runs from 0.4 at zoom 5 to 1.0 at zoom 16, so unlabeled icons start slightly
     * larger than labeled ones at the same zoom.
     */
    private val symbolLayerIconSizeExpression: Expression = interpolate(
        linear(), zoom(),
        stop(MIN_ZOOM_LEVEL, .4f), stop(16f, 1f)
    )

    private val onManeuverClickedListeners: MutableList<OnManeuverClickedListener> = mutableListOf()

    interface OnManeuverClickedListener {
        fun onManeuverClicked(maneuver: Maneuver)
    }

    /**
     * The labeled layer goes below referenceLayer and the unlabeled layer above the labeled one.
     * The two layers split the zoom range at MIN_ZOOM_LEVEL_LABELED.
     */
    override fun initLayers() {
        val labeledLayer = layerFactory.createSymbolLayer(
            MANEUVER_LABELED_LAYER,
            MANEUVER_SOURCE,
            MIN_ZOOM_LEVEL_LABELED
        ).withProperties(
            iconAnchor(get("icon-anchor")),
            iconAllowOverlap(true),
            iconImage(get(ICON_LABELED)),
            iconSize(labelLayerIconSizeExpression),
            iconOpacity(labelLayerIconOpacityExpression)
        )
        addLayerBelow(labeledLayer, referenceLayer)
        val unlabeledLayer = layerFactory.createSymbolLayer(
            MANEUVER_LAYER,
            MANEUVER_SOURCE,
            MIN_ZOOM_LEVEL
        )
            .also {
                // Caps this layer where the labeled layer starts, so the two layers hand over at
                // one zoom level.
                it.maxZoom = MIN_ZOOM_LEVEL_LABELED
            }
            .withProperties(
                iconAllowOverlap(true),
                iconAnchor(get("icon-anchor")),
                iconSize(symbolLayerIconSizeExpression)
            )
        addLayerAbove(unlabeledLayer, labeledLayer.id)
    }

    override fun initSources() {
        addSource(MANEUVER_SOURCE)
    }

    /**
     * The default argument reads the SDK's state at call time. A null state or a detached route
     * clears the icons instead of drawing.
     */
    private fun updateManeuvers(navigationState: NavigationState? = navigationSdk.navigationState) {
        if (navigationState == null || routeDetachStateProvider.detached) {
            clearAll()
            return
        }

        // Captured before the async block so its result can be checked against clears that happen
        // meanwhile.
        val generation = drawGeneration
        executeAsync {
            // Without route progress nothing is written, so icons already drawn stay.
            val maneuvers = navigationState.routeProgress?.remainingManeuvers ?: return@executeAsync

            val validTurnCommands = filterForValidTurnCommands(maneuvers)

            updateDataSource(validTurnCommands, generation)
        }
    }

    /**
     * Does nothing before the layer is initialized. Otherwise it builds features and writes them
     * only when they changed.
     */
    private fun updateDataSource(maneuvers: List<Maneuver>, generation: Int) {
        if (!isInitialized) {
            return
        }

        val nativeElements = createNativeElements(maneuvers)

        if (isUpdateNeeded(nativeElements)) {
            // addMilestoneBitmap queues its own main-thread task before the source write below is
            // queued.
            updateBitmapsByTurnCommand(maneuvers)

            val data = FeatureCollection.fromFeatures(nativeElements)
            GMLog.d("Updating with: $data")

            MainThread.execute {
                // Work scheduled before a clear is dropped so it cannot bring old icons back.
                if (generation == drawGeneration) {
                    updateSource(MANEUVER_SOURCE, data)
                    drawnFeatures = nativeElements
                }
            }
        }
    }

    /**
     * Builds one point feature per maneuver, carrying the properties icon, icon-labeled,
     * turn-info-id and, when the creator returns an icon, icon-anchor. For example, the icon name
     * "X" gives an icon-labeled value of "Xlabeled".
     */
    private fun createNativeElements(maneuvers: List<Maneuver>): List<Feature> {
        val features = ArrayList<Feature>(maneuvers.size)

        for (maneuver in maneuvers) {
            val iconName = getIconName(maneuver.turnInfo)

            val feature = Feature.fromGeometry(
                Point.fromLngLat(maneuver.latLng.longitude, maneuver.latLng.latitude)
            )
            // This unlabeled icon is created only to read its anchor, and its bitmap is not used
            // here.
            val icon = maneuverMapIconCreator.create(maneuver.turnInfo, false)
            icon?.let {
                feature.addStringProperty("icon-anchor", it.anchor)
            }
            feature.addStringProperty("icon", iconName)
            feature.addStringProperty(ICON_LABELED, iconName + LABELED_POSTFIX)
            // Stores the TurnInfo hash so that onMapClick can match the clicked feature against
            // the next maneuver.
            feature.addNumberProperty(TURN_INFO_ID, maneuver.turnInfo.hashCode())
            features.add(feature)
        }

        return features
    }

    /**
     * Joins the command, street name and direction names. Turn infos with equal parts share one
     * icon id, and so share the registered bitmaps.
     */
    private fun getIconName(turnInfo: TurnInfo): String {
        val command = turnInfo.turnCommand
        val leadsToStreetName = turnInfo.leadsToStreetName
        val directionNames = StringUtils.concatStringCollection(turnInfo.directionNames)
        val directionReferenceNames =
            StringUtils.concatStringCollection(turnInfo.directionReferenceNames)
        return "$command$leadsToStreetName$directionNames$directionReferenceNames"
    }

    private fun isUpdateNeeded(features: List<Feature>): Boolean {
        return features != drawnFeatures
    }

    /**
     * Calls addMilestoneBitmap once per maneuver, and each call drops the ids registered before
     * it. MANEUVER_DISPLAY_COUNT is 1, so at most one maneuver arrives here.
     */
    private fun updateBitmapsByTurnCommand(maneuvers: List<Maneuver>) {
        for (maneuver in maneuvers) {
            val iconName = getIconName(maneuver.turnInfo)
            val labeledImage = maneuverMapIconCreator.create(maneuver.turnInfo, true)?.bitmap
            val unlabeledImage = maneuverMapIconCreator.create(maneuver.turnInfo, false)?.bitmap
            addMilestoneBitmap(
                Pair(
                    iconName + LABELED_POSTFIX,
                    labeledImage
                ),
                Pair(iconName, unlabeledImage)
            )
        }
    }

    /**
     * A null bitmap removes that id instead of adding it, and the id is not tracked.
     */
    private fun addMilestoneBitmap(vararg milestoneImage: Pair<String, Bitmap?>) {
        MainThread.execute {
            for (id in maneuverImageIds) {
                removeBitmap(id)
            }

            maneuverImageIds.clear()

            for (pair in milestoneImage) {
                val iconId = pair.first
                val iconImage = pair.second

                if (iconImage != null) {
                    maneuverImageIds.add(iconId)
                    addImage(iconId, iconImage)
                } else {
                    removeBitmap(iconId)
                }
            }
        }
    }

    // Only the upcoming maneuver is shown, and only while it is still far enough ahead.
    private fun filterForValidTurnCommands(maneuvers: List<Maneuver>): List<Maneuver> = maneuvers
        .take(MANEUVER_DISPLAY_COUNT)
        .filter {
            // The comparison is strict: a maneuver exactly 5 m ahead is hidden, while one 5.1 m
            // ahead is shown.
            val remainingDistance = it.remainingDistance
            remainingDistance > Length.fromMeters(MANEUVER_DISPLAY_MIN_DISTANCE_METERS)
        }

    override fun onLocationUpdated(location: Location) {
        // Updates happen only while navigation is active, so location fixes outside navigation
        // leave the layer as it is.
        if (navigationSdk.navigationActive) {
            updateManeuvers()
        }
    }

    override fun onNavigationStopped() {
        clearAll()
    }

    /**
     * Queries both layers at the click point. On a match the listeners receive nextManeuver and
     * the click is consumed by returning true; every other case falls through to the superclass.
     */
    override fun onMapClick(latLng: LatLng): Boolean {
        if (isInitialized) {
            mapboxMapDelegate?.let {
                val maneuvers = it.queryFeatures(
                    listOf(
                        MANEUVER_LABELED_LAYER,
                        MANEUVER_LAYER
                    ),
                    latLng
                )
                if (maneuvers.isNullOrEmpty()) {
                    return super.onMapClick(latLng)
                }

                // Only the first queried feature is checked.
                val turnInfoId = maneuvers[0].getProperty(TURN_INFO_ID).asInt
                val nextManeuver = navigationSdk.navigationState?.routeProgress?.nextManeuver
                if (nextManeuver != null && nextManeuver.turnInfo.hashCode() == turnInfoId) {
                    for (listener in onManeuverClickedListeners) {
                        listener.onManeuverClicked(nextManeuver)
                    }
                    return true
                }
            }
        }
        return super.onMapClick(latLng)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown and still raises the generation, so queued source
        // writes are dropped.
        clearAll()
    }

    override fun clearAll() {
        // Incremented first, so main-thread writes already queued see a changed generation and
        // skip.
        drawGeneration++
        super.clearAll()
        drawnFeatures = emptyList()
    }

    override fun onMapReady() {
        super.onMapReady()
        // Created before updateManeuvers, because building features needs it.
        maneuverMapIconCreator = ManeuverMapIconCreator(context, ManeuverResourceProvider())

        updateManeuvers()
    }

    override fun onFollowerModeChanged(followerMode: FollowerMode) {
        super.onFollowerModeChanged(followerMode)
        // Redraws the maneuver after the follower mode changes.
        updateManeuvers()
    }

    fun addOnManeuverClickedListener(onManeuverClickedListener: OnManeuverClickedListener) {
        // The listener list allows duplicates, and a listener added twice is called twice.
        onManeuverClickedListeners.add(onManeuverClickedListener)
    }

    fun removeOnManeuverClickedListener(onManeuverClickedListener: OnManeuverClickedListener) {
        // Removes only one occurrence of a listener that was added more than once.
        onManeuverClickedListeners.remove(onManeuverClickedListener)
    }

    /**
     * The two layer ids are the ones onMapClick queries, and MIN_ZOOM_LEVEL_LABELED is the zoom
     * where the two layers hand over.
     */
    companion object {
        const val MANEUVER_LAYER: String = "maneuver-layer"
        const val MANEUVER_LABELED_LAYER: String = "maneuver-labeled-layer"
        const val MIN_ZOOM_LEVEL_LABELED: Float = 12.5f

        private const val MANEUVER_SOURCE = "maneuver-source"
        private const val MANEUVER_DISPLAY_COUNT = 1
        private const val ICON_LABELED = "icon-labeled"
        private const val LABELED_POSTFIX = "labeled"
        private const val MIN_ZOOM_LEVEL = 5f
        private const val TURN_INFO_ID = "turn-info-id"
        private const val MANEUVER_DISPLAY_MIN_DISTANCE_METERS = 5.0
    }
}

/*
 * Renders a courier tour's stops on a Mapbox map as two GeoJSON-backed layers: a symbol per stop
 * and a dashed grey line of curves joining consecutive stops. Each symbol carries an icon name,
 * stop id, text colour and optional arrival time. Tour repository and navigation callbacks
 * registered in the constructor lead into updateSource or drawCheckpoints. These read the flat
 * stop list, build features on the calling thread, and post the source writes and bitmap creation
 * through post. Icon images are keyed by StopMarkerViewModel.hashCode, so equal markers share one
 * cached bitmap, and getCheckpointAtGeoPosition maps a map position back to the stop under it.
 */
package net.ixdavel.pellatia.map;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.map.utils.MapUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter;
import net.ixdavel.pellatia.utils.CourierUtils;

public class StopLayer extends MapboxLayer {
    public static final String CHECKPOINTS_LAYER = "checkpoints-layer";
    private static final String BEZIER_LINE_LAYER = "bezier-line-layer";
    private static final String ETA_LAYER = "eta-layer";
    private static final String CHECKPOINTS_SOURCE = "checkpoints-source";
    private static final String BEZIER_LINE_SOURCE = "bezier-line-source";
    private static final String STOP_ID = "stop-id";
    /**
     * Checkpoint symbols appear from zoom 7, two levels before the connecting line, whose minimum
     * zoom is 9.
     */
    private static final float MIN_ZOOM_LEVEL_CHECKPOINTS = 7F;

    private final TourRepository tourRepository;
    private final NavigationSdk navigationSdk;
    private final LayerFactory layerFactory;
    private final AppThemeProvider appThemeProvider;


    /**
     * Listeners are registered before the map is ready, and onMapReady triggers the first fill.
     * Tour and destination changes go through updateSource, so a repository without a tour clears
     * both sources. A single checkpoint state change redraws directly.
     */
    public StopLayer(final NavigationSdk navigationSdk, TourRepository tourRepository, LayerFactory layerFactory, AppThemeProvider appThemeProvider, final String layerId) {
        super(layerId);
        this.tourRepository = tourRepository;
        this.layerFactory = layerFactory;
        this.appThemeProvider = appThemeProvider;

        tourRepository.getOnTourUpdated().add(it -> updateSource());
        tourRepository.getOnFinalDestinationChanged().add(it -> updateSource());

        tourRepository.getOnCheckpointStateChanged().add((updatedCheckpoint, oldState, newState) -> drawCheckpoints());

        this.navigationSdk = navigationSdk;
        navigationSdk.getNavigationEventHandler().addOnRouteUpdateListener(route -> updateSource());
        // Stopping navigation changes the filter in isCheckpointDisplayable, so stops hidden
        // during navigation come back on this redraw.
        navigationSdk.getNavigationEventHandler().addOnNavigationStoppedListener(this::drawCheckpoints);
    }

    /**
     * The has-tour check sits inside the posted task, so it is made when the task runs, not when
     * the event fired.
     */
    private void updateSource() {
        post(() -> {
            if (tourRepository.getHasTour()) {
                drawCheckpoints();
            } else {
                clearSource(CHECKPOINTS_SOURCE);
                clearSource(BEZIER_LINE_SOURCE);
            }
        });
    }

    private void updateCheckpointSource(List<Tour.Stop> stops) {
        GMLog.INSTANCE.d(String.format("Updating source with [%d] checkpoints", stops.size()));
        // Features are built on the calling thread from a copy of the list, and only the source
        // write is posted.
        List<Feature> checkpointFeatures = createCheckpointFeatures(new ArrayList<>(stops));
        post(() -> updateSource(CHECKPOINTS_SOURCE, FeatureCollection.fromFeatures(checkpointFeatures)));
    }

    private void updateBezierLineSource(List<Tour.Stop> stops) {
        LineString polylineFeatures = createCheckpointPolyLines(stops);
        post(() -> updateSource(BEZIER_LINE_SOURCE, FeatureCollection.fromFeature(Feature.fromGeometry(polylineFeatures))));
    }

    /**
     * Concatenates one Bezier curve per consecutive pair of stops, in list order and including
     * stops the symbol layer filters out. Three stops give two curves, and fewer than two give a
     * line with no points.
     */
    private LineString createCheckpointPolyLines(List<Tour.Stop> stops) {
        List<LatLng> bezierCurvePoints = new ArrayList<>();

        for (int i = 1; i < stops.size(); i++) {
            LatLng origin = stops.get(i - 1).getDeliveryLocation();
            LatLng destination = stops.get(i).getDeliveryLocation();

            bezierCurvePoints.addAll(MapUtils.createBezierCurve(origin, destination));
        }

        return MapboxEntityConverter.toLineString(bezierCurvePoints.toArray(new LatLng[0]));
    }

    /**
     * Numbers follow list order among displayable stops, and the counter advances only after an
     * OPEN or PRIORITISED stop. Stops DONE, OPEN, PRIORITISED, OPEN therefore receive 1, 1, 2, 3.
     * StopMarkerViewModel hides the DONE and PRIORITISED numbers, leaving visible labels 1 and 3.
     */
    private List<Feature> createCheckpointFeatures(List<Tour.Stop> stops) {
        List<Feature> checkpoints = new ArrayList<>();

        int labelCount = 1;

        for (Tour.Stop stop : stops) {
            if (isCheckpointDisplayable(stop)) {
                Feature checkpoint = convertToFeature(stop, labelCount);

                if (stop.getState() == Tour.Stop.State.OPEN ||
                        stop.getState() == Tour.Stop.State.PRIORITISED) {
                    labelCount++;
                }

                checkpoints.add(checkpoint);
            }
        }

        return checkpoints;
    }

    /**
     * The icon property holds the same hashCode string that createIconForCheckpoint uses as the
     * image key, which ties the feature to its bitmap. The image itself is added later, in a
     * posted task.
     */
    private Feature convertToFeature(Tour.Stop stop, int label) {
        StopMarkerViewModel viewModel = new StopMarkerViewModel(stop, label, tourRepository.isDestination(stop));
        createIconForCheckpoint(viewModel);

        Point point = MapboxEntityConverter.convertToPoint(viewModel.getMarkerPosition());

        String iconName = String.valueOf(viewModel.hashCode());
        Feature feature = Feature.fromGeometry(point);

        feature.addStringProperty("icon", iconName);
        feature.addStringProperty(STOP_ID, stop.getId());
        feature.addStringProperty("text-color", getTextColor(stop));

        // Stops without a usable time get no text property at all.
        if (canDisplayArrivalTimes(stop)) {
            String arrivalTimeString = ArrivalTimeConverter.convertToString(stop.getEstimatedArrivalTime());
            feature.addStringProperty("text", arrivalTimeString);
        }

        return feature;
    }

    /**
     * An estimated arrival time of zero is treated like a missing one.
     */
    private boolean canDisplayArrivalTimes(Tour.Stop stop) {
        return stop.getState() != Tour.Stop.State.DONE &&
                stop.getState() != Tour.Stop.State.SUSPENDED &&
                stop.getState() != Tour.Stop.State.INVALID &&
                stop.getEstimatedArrivalTime() != null &&
                stop.getEstimatedArrivalTime() != 0;
    }

    /**
     * While a navigation state exists, only OPEN and PRIORITISED stops are shown. Otherwise every
     * stop except INVALID ones, including DONE and SUSPENDED, is shown.
     */
    private boolean isCheckpointDisplayable(Tour.Stop stop) {
        final NavigationState navigationState = navigationSdk.getNavigationState();

        if (navigationState != null) {
            return stop.getState() == Tour.Stop.State.OPEN || stop.getState() == Tour.Stop.State.PRIORITISED;
        } else {
            return stop.getState() != Tour.Stop.State.INVALID;
        }
    }

    /**
     * Drawing is skipped when a bitmap with this key is already cached, so stops with equal view
     * models reuse one image.
     */
    private void createIconForCheckpoint(StopMarkerViewModel checkpointViewModel) {
        String iconKey = String.valueOf(checkpointViewModel.hashCode());

        post(() -> {
            if (!isBitmapInCache(iconKey)) {
                Drawable markerIcon = TripLayerUtils.createMarkerIcon(getContext(),  checkpointViewModel);

                addImage(iconKey, BitmapUtils.getBitmapFromDrawable(markerIcon));
                GMLog.INSTANCE.d(String.format("Added new bitmap for [%s]", iconKey));
            }
        });
    }

    @Override
    public void onMapReady() {
        super.onMapReady();

        // Fills the sources once the map exists, since tour events may have fired before it.
        updateSource();
    }

    @Override
    protected void initSources() {
        addSource(CHECKPOINTS_SOURCE);
        addSource(BEZIER_LINE_SOURCE);
    }

    @Override
    protected void initLayers() {
        // Order matters: the line layer is added below CHECKPOINTS_LAYER, so the checkpoint layer
        // must exist first.
        initCheckpointLayer();
        initBezierLineLayer();
    }

    private void initCheckpointLayer() {
        // Text colour is read per feature from its text-color property, and icons may overlap so
        // nearby stops are still drawn.
        SymbolLayer checkpointLayer = layerFactory.createSymbolLayer(CHECKPOINTS_LAYER, CHECKPOINTS_SOURCE, MIN_ZOOM_LEVEL_CHECKPOINTS).withProperties(
                PropertyFactory.textColor(Expression.get("text-color")),
                PropertyFactory.iconAllowOverlap(true));

        addLayerBelow(checkpointLayer, getReferenceLayerId());
    }

    @Override
    public void onFollowerModeChanged(FollowerMode followerMode) {
        super.onFollowerModeChanged(followerMode);

        // Only NAVIGATION and NONE change the line's visibility; any other mode leaves it as it
        // was.
        switch (followerMode) {
            case NAVIGATION:
                hideLayer(BEZIER_LINE_LAYER);
                break;
            case NONE:
                showLayer(BEZIER_LINE_LAYER);
                break;
        }
    }

    private void initBezierLineLayer() {
        final Float[] lineDashArray = {0.5f, 1.75f};

        final LineLayer line = new LineLayer(BEZIER_LINE_LAYER, BEZIER_LINE_SOURCE);
        line.setMinZoom(9f);
        // Width grows linearly from 0.2 at zoom 1 to 4 at zoom 20, giving 2.1 at zoom 10.5.
        // Opacity rises from 0 at the minimum zoom 9 to 0.55 at zoom 17, giving 0.275 at zoom 13,
        // so the line fades in.
        line.setProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineDasharray(lineDashArray),
                PropertyFactory.lineWidth(Expression.interpolate(
                        Expression.linear(), Expression.zoom(),
                        Expression.stop(1f, 0.2f),
                        Expression.stop(20f, 4f)
                )),
                PropertyFactory.lineOpacity(Expression.interpolate(
                        Expression.linear(), Expression.zoom(),
                        Expression.stop(line.getMinZoom(), 0f),
                        Expression.stop(17f, 0.55)
                )),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineColor(Color.parseColor("#a0a0a0"))
        );

        addLayerBelow(line, CHECKPOINTS_LAYER);
    }


    /**
     * Returns null before initialization or when no checkpoint symbol is at the position. When
     * several features are hit, the first one returned wins.
     */
    public Tour.Stop getCheckpointAtGeoPosition(LatLng geoPosition) {
        if (isInitialized()) {
            final List<Feature> features = getMapboxMapDelegate().queryFeatures(Arrays.asList(CHECKPOINTS_LAYER), geoPosition);

            if (features.size() > 0) {
                Feature feature = features.get(0);

                String checkpointId = feature.getProperty(STOP_ID).getAsString();
                return tourRepository.getStopById(checkpointId);
            }
        }

        return null;
    }

    private String getTextColor(Tour.Stop stop) {
        // The PRIORITISED colour takes precedence over the appointment colour, and all other stops
        // follow the day or night theme.
        if (stop.getState() == Tour.Stop.State.PRIORITISED) {
            return "#9C7E17";
        } else if (CourierUtils.hasAppointment(stop)) {
            return "#784B96";
        } else {
            return appThemeProvider.isDarkThemeActive() ? ResourceUtils.getColorString(getContext(), R.color.stop_map_icon_text_night) : ResourceUtils.getColorString(getContext(), R.color.stop_map_icon_text);
        }
    }

    @Override
    public void clearAll() {
        // Empties the checkpoint source through the normal update path with no stops.
        updateCheckpointSource(Collections.emptyList());
    }

    /**
     * Reads the stops once so that both sources are built from the same list.
     */
    public void drawCheckpoints() {
        final List<Tour.Stop> stops = tourRepository.getFlatStops();
        updateCheckpointSource(stops);
        updateBezierLineSource(stops);
    }
}

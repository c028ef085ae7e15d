/*
 * Draws beacon and location debugging data on a Mapbox map through five GeoJSON sources, each
 * rendered by a circle layer, with two of them also carrying a text layer. Three listener
 * callbacks feed it: beacon info updates fill the raw beacon source, beacon repository updates
 * fill the detected source, and location updates fill either the platform location source or the
 * beacon-based location source plus the filtered beacon source. Features are built inside
 * executeAsync, and each finished source update is then handed to post. Every feature sets the
 * color, strokeColor and radius properties that the layer styles read.
 */
package net.ixdavel.pellatia.location.beacon.map;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circlePitchAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.model.Beacon;
import net.ixdavel.multiplatform.beacon.model.BeaconInfo;
import net.ixdavel.multiplatform.beacon.model.BeaconLocation;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

/**
 * Each callback replaces the whole contents of one or two sources rather than adding to them.
 */
public class BeaconLocationLayer extends MapboxLayer implements
        BeaconInfoRepository.BeaconInfoUpdatedListener,
        LocationProvider.LocationUpdateListener,
        BeaconRepository.BaconRepositoryListener {

    // Mapbox sources
    private static final String RAW_BEACON_INFO_SOURCE = "raw-beacon-info-source";
    /**
     * Each source is paired with a circle layer of the matching name. Only the detected and
     * filtered sources also feed a text layer.
     */
    private static final String DETECTED_BEACON_SOURCE = "detected-beacon-source";
    private static final String FILTERED_BEACON_SOURCE = "filtered-beacon-source";
    private static final String ANDROID_LOCATION_SOURCE = "android-location-source";
    private static final String BEACON_BASED_LOCATION_SOURCE = "beacon-based-location-source";

    // Mapbox layers
    private static final String RAW_BEACON_INFO_LAYER = "raw-beacon-info-layer";
    /**
     * Layer ids also serve as anchors: detected circles go above the raw info layer, and filtered
     * items go above the detected ones. Renaming a layer breaks the addLayerAbove calls that refer
     * to it.
     */
    private static final String DETECTED_BEACON_INFO_LAYER = "detected-beacon-info-layer";
    private static final String DETECTED_BEACON_LAYER = "detected-beacon-layer";
    private static final String FILTERED_BEACON_LAYER = "filtered-beacon-layer";
    private static final String FILTERED_BEACON_INFO_LAYER = "filtered-beacon-info-layer";
    private static final String ANDROID_LOCATION_LAYER = "android-location-layer";
    private static final String BEACON_BASED_LOCATION_LAYER = "beacon-based-location-layer";

    /**
     * Read only in onMapReady, for the initial snapshot. Later changes arrive through
     * onBeaconInfoUpdated.
     */
    private final BeaconInfoRepository beaconInfoRepository;
    /**
     * Builds the two symbol layers that label detected and filtered beacons.
     */
    private final LayerFactory layerFactory;

    // Colours
    private static final String RAW_BEACON_COLOR = "#ff3300";
    /**
     * Hex colours written into each feature's color and strokeColor properties. Raw, detected and
     * filtered beacons and the two kinds of location each get their own.
     */
    private static final String DETECTED_BEACON_COLOR = "#e68a00";
    private static final String FILTERED_BEACON_COLOR = "#0000e6";
    private static final String ANDROID_LOCATION_COLOR = "#ff9980";
    private static final String BEACON_LOCATION_COLOR = "#4db8ff";

    public BeaconLocationLayer(LocationRepository locationRepository, BeaconInfoRepository beaconInfoRepository,
                               LayerFactory layerFactory, String referenceLayerId) {
        super(referenceLayerId);
        this.beaconInfoRepository = beaconInfoRepository;
        this.layerFactory = layerFactory;
    }

    @Override
    public void onMapReady() {
        // The base class's readiness work runs before the stored beacon info is drawn, so the raw
        // layer shows existing data without waiting for the next update.
        super.onMapReady();
        drawBeaconInfo(beaconInfoRepository.getBeaconInfo());
    }

    @Override
    protected void initLayers() {
        // Order matters for the anchored calls. initDetectedBeaconLayer places its circles above
        // RAW_BEACON_INFO_LAYER, and initFilteredBeaconLayer places its layers above
        // DETECTED_BEACON_LAYER and DETECTED_BEACON_INFO_LAYER, so those layers must already be
        // added.
        initAndroidLocationLayer();
        initBeaconBasedLocationLayer();
        initRawBeaconInfoLayer();
        initDetectedBeaconLayer();
        initFilteredBeaconLayer();
    }

    @Override
    protected void initSources() {
        addSource(ANDROID_LOCATION_SOURCE);
        addSource(BEACON_BASED_LOCATION_SOURCE);
        addSource(RAW_BEACON_INFO_SOURCE);
        addSource(DETECTED_BEACON_SOURCE);
        addSource(FILTERED_BEACON_SOURCE);
    }

    private void initAndroidLocationLayer() {
        final CircleLayer locationLayer = new CircleLayer(ANDROID_LOCATION_LAYER,
                ANDROID_LOCATION_SOURCE);

        // Style values come per feature through Expression.get, so colour, stroke colour and
        // radius are set by getLocationFeature rather than here. Pitch alignment "map" keeps the
        // circle flat on a tilted map.
        locationLayer.withProperties(
                circleColor(Expression.get("color")),
                circleOpacity(1.0f),
                circleRadius(Expression.get("radius")),
                circlePitchAlignment("map"),

                circleStrokeWidth(2.5f),
                circleStrokeColor(Expression.get("strokeColor"))
        );
        addLayer(locationLayer);
    }

    private void initBeaconBasedLocationLayer() {
        final CircleLayer locationLayer = new CircleLayer(BEACON_BASED_LOCATION_LAYER,
                BEACON_BASED_LOCATION_SOURCE);

        // Same style as the platform location layer. Only the source differs, and with it the
        // colour set by onBeaconLocationUpdated.
        locationLayer.withProperties(
                circleColor(Expression.get("color")),
                circleOpacity(1.0f),
                circleRadius(Expression.get("radius")),
                circlePitchAlignment("map"),

                circleStrokeWidth(2.5f),
                circleStrokeColor(Expression.get("strokeColor"))
        );
        addLayer(locationLayer);
    }

    private void initRawBeaconInfoLayer() {
        final CircleLayer beaconIdCircleLayer = new CircleLayer(RAW_BEACON_INFO_LAYER,
                RAW_BEACON_INFO_SOURCE);

        // Raw beacon dots are fully opaque with a thin 0.5 stroke, unlike the 2.5 stroke of the
        // location circles.
        beaconIdCircleLayer.withProperties(
                circleColor(Expression.get("color")),
                circleOpacity(1.0f),
                circleRadius(Expression.get("radius")),
                circlePitchAlignment("map"),

                circleStrokeWidth(0.5f),
                circleStrokeColor(Expression.get("strokeColor"))
        );
        addLayer(beaconIdCircleLayer);
    }

    private void initDetectedBeaconLayer() {
        final CircleLayer beaconIdCircleLayer = new CircleLayer(DETECTED_BEACON_LAYER,
                DETECTED_BEACON_SOURCE);

        // Opacity 0.7 lets a raw beacon dot drawn beneath at the same position show through.
        beaconIdCircleLayer.withProperties(
                circleColor(Expression.get("color")),
                circleOpacity(.7f),
                circleRadius(Expression.get("radius")),
                circlePitchAlignment("map"),

                circleStrokeWidth(.5f),
                circleStrokeColor(Expression.get("strokeColor"))
        );
        // Placed above the raw info layer so detected beacons cover the raw dots.
        addLayerAbove(beaconIdCircleLayer, RAW_BEACON_INFO_LAYER);

        // The label layer shares the detected source, whose features carry the text property set
        // in getBeaconFeatures. Each label's colour follows its feature's color property.
        final SymbolLayer beaconInfoLayer = layerFactory.createSymbolLayer(
                DETECTED_BEACON_INFO_LAYER,
                DETECTED_BEACON_SOURCE
        );
        beaconInfoLayer.setProperties(
                textColor(Expression.get("color")),
                textHaloColor("#000000")
        );
        addLayer(beaconInfoLayer);
    }

    private void initFilteredBeaconLayer() {
        final CircleLayer beaconIdCircleLayer = new CircleLayer(FILTERED_BEACON_LAYER,
                FILTERED_BEACON_SOURCE);

        beaconIdCircleLayer.withProperties(
                circleColor(Expression.get("color")),
                circleOpacity(.7f),
                circleRadius(Expression.get("radius")),
                circlePitchAlignment("map"),

                circleStrokeWidth(.5f),
                circleStrokeColor(Expression.get("strokeColor"))
        );
        // Filtered beacons stack above detected ones, which in turn sit above the raw info layer.
        addLayerAbove(beaconIdCircleLayer, DETECTED_BEACON_LAYER);

        final SymbolLayer beaconInfoLayer = layerFactory.createSymbolLayer(
                FILTERED_BEACON_INFO_LAYER,
                FILTERED_BEACON_SOURCE
        );
        beaconInfoLayer.setProperties(
                textColor(Expression.get("color")),
                textHaloColor("#000000")
        );
        // Keeps filtered labels above detected labels when both show the same beacon.
        addLayerAbove(beaconInfoLayer, DETECTED_BEACON_INFO_LAYER);
    }

    private void clearLayers() {
        // All five sources are emptied in one posted task, so they clear together. The raw source
        // is refilled later by drawBeaconInfo, while the other four stay empty until their own
        // next update.
        post(() -> {
            updateSource(RAW_BEACON_INFO_SOURCE, FeatureCollection.fromFeatures(new ArrayList<>()));
            updateSource(DETECTED_BEACON_SOURCE, FeatureCollection.fromFeatures(new ArrayList<>()));
            updateSource(FILTERED_BEACON_SOURCE, FeatureCollection.fromFeatures(new ArrayList<>()));
            updateSource(ANDROID_LOCATION_SOURCE, FeatureCollection.fromFeatures(new ArrayList<>()));
            updateSource(BEACON_BASED_LOCATION_SOURCE,
                    FeatureCollection.fromFeatures(new ArrayList<>()));
        });
    }

    @Override
    public void onBeaconInfoUpdated(List<BeaconInfo> beaconInfo) {
        // The clear is posted before drawBeaconInfo starts its background work, so the clear is
        // queued ahead of the refill.
        clearLayers();
        drawBeaconInfo(beaconInfo);
    }

    private void drawBeaconInfo(List<BeaconInfo> beaconInfo) {
        executeAsync(() -> {
            // Flattens every BeaconInfo into one beacon list; for example, two entries with three
            // and two beacons give five points. An empty list yields an empty collection, which
            // blanks the raw layer.
            List<BeaconInfo.Beacon> beaconInfoList = new ArrayList<>();
            for (BeaconInfo beaconInfoEntry : beaconInfo) {
                beaconInfoList.addAll(beaconInfoEntry.getBeacons());
            }
            List<Feature> features = getBeaconInfoFeatures(beaconInfoList);

            // Only the finished collection goes into post; the loop above runs inside
            // executeAsync.
            post(() -> updateSource(RAW_BEACON_INFO_SOURCE, FeatureCollection.fromFeatures(features)));
        });
    }

    private List<Feature> getBeaconInfoFeatures(List<BeaconInfo.Beacon> beacon) {
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < beacon.size(); i++) {
            // Every raw beacon gets the same colour, stroke and 2.5 radius; only its position
            // differs.
            Feature feature = Feature.fromGeometry(MapboxEntityConverter
                    .convertToPoint(beacon.get(i).getLatLng()));

            feature.addStringProperty("color", RAW_BEACON_COLOR);
            feature.addStringProperty("strokeColor", RAW_BEACON_COLOR);
            feature.addNumberProperty("radius", 2.5f);

            features.add(feature);
        }
        return features;
    }

    @Override
    public void onBeaconsUpdated(List<Beacon> beacons) {
        // Replaces the detected source wholesale, so beacons missing from the new list vanish from
        // the map.
        executeAsync(() -> {
            List<Feature> features = getBeaconFeatures(beacons, DETECTED_BEACON_COLOR);

            post(() -> updateSource(DETECTED_BEACON_SOURCE, FeatureCollection.fromFeatures(features)));
        });
    }

    private List<Feature> getBeaconFeatures(List<Beacon> beacons, String color) {
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < beacons.size(); i++) {
            Beacon beacon = beacons.get(i);
            Feature feature = Feature.fromGeometry(MapboxEntityConverter
                    .convertToPoint(beacon.getLatLng()));
            // The label is the composed id, a line break, then distance and altitude in metres
            // with one decimal place. For example, id B7 at 3.46 m and 1.0 m gives B7 above
            // [3.5m|1.0m]. Locale.getDefault can turn the decimal point into a comma.
            feature.addStringProperty("text",
                    String.format(
                            Locale.getDefault(),
                            "%s\n[%.1fm|%.1fm]",
                            beacon.getComposedId(),
                            beacon.getDistance().meters(),
                            beacon.getAltitude().meters()
                    )
            );

            // The caller's colour is what tells detected beacons from filtered ones, since both
            // kinds are built here.
            feature.addStringProperty("color", color);
            feature.addStringProperty("strokeColor", color);
            feature.addNumberProperty("radius", 2.5f);

            features.add(feature);
        }
        return features;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Beacon-based locations take their own path, which also refreshes the filtered beacons.
        // Any other location goes to the platform location source.
        if (location instanceof BeaconLocation) {
            onBeaconLocationUpdated((BeaconLocation) location);
        } else {
            executeAsync(() -> {
                final Feature locationFeature = getLocationFeature(location,
                        ANDROID_LOCATION_COLOR);
                // fromFeature holds a single point, so each update replaces the previous position
                // rather than leaving a trail.
                post(() -> updateSource(
                        ANDROID_LOCATION_SOURCE,
                        FeatureCollection.fromFeature(locationFeature))
                );
            });
        }
    }

    private void onBeaconLocationUpdated(BeaconLocation beaconLocation) {
        executeAsync(() -> {
            final Feature locationFeature = getLocationFeature(beaconLocation,
                    BEACON_LOCATION_COLOR);
            // The beacons carried by the location are drawn as filtered beacons in their own
            // colour.
            final List<Feature> beaconFeatures = getBeaconFeatures(beaconLocation.getBeacons(),
                    FILTERED_BEACON_COLOR);

            // Both sources update in the same posted task, so the location point and its filtered
            // beacons change together.
            post(() -> {
                updateSource(BEACON_BASED_LOCATION_SOURCE, FeatureCollection.fromFeature(locationFeature));
                updateSource(FILTERED_BEACON_SOURCE, FeatureCollection.fromFeatures(beaconFeatures));
            });
        });
    }

    private Feature getLocationFeature(Location location, String color) {
        // Point.fromLngLat takes longitude first; swapping the two arguments would put the point
        // in the wrong place.
        final Feature locationFeature = Feature.fromGeometry(Point.fromLngLat(
                location.getLatLng().getLongitude(),
                location.getLatLng().getLatitude()
        ));
        locationFeature.addStringProperty("color", color);
        locationFeature.addStringProperty("strokeColor", color);
        // The radius of 2.5 matches the beacon features, while the 2.5 stroke width of the
        // location layers makes these circles stand out.
        locationFeature.addNumberProperty("radius", 2.5f);
        return locationFeature;
    }
}

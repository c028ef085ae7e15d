/*
 * Shows a labelled parking marker on the map at the parking destination of the current route. The
 * constructor subscribes to route updates, the initial route and navigation stop. Each event posts
 * a refresh that either fills the parking-location source with one point feature or empties it
 * when the route has no parking destination or navigation has stopped. The base-class hooks add
 * the marker image, the source and a symbol layer placed below the reference layer. They are tied
 * together by the SOURCE id and the PARKING_ICON name.
 */
package net.ixdavel.pellatia.navigation.parking;

import android.graphics.Bitmap;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public class DestinationParkingAreaMapLayer extends MapboxLayer {

    /**
     * This id must match across initSources, the symbol layer and each updateSource call, or the
     * layer draws nothing.
     */
    private static final String SOURCE = "parking-location-source";
    private static final String LAYER = "parking-location-layer";
    private static final String PARKING_DESTINATION_TYPE = "parking";
    private static final String LABEL = "label";
    private static final String PARKING_ICON = "parking_location";
    /**
     * Passed to createSymbolLayer as the minimum zoom for the symbol layer.
     */
    private static final float MIN_ZOOM_LEVEL = 7.0f;

    private final AppThemeProvider appThemeProvider;
    private final LayerFactory layerFactory;
    private final NavigationSdk navigationSdk;

    public DestinationParkingAreaMapLayer(AppThemeProvider appThemeProvider,
                                          LayerFactory layerFactory,
                                          NavigationSdk navigationSdk,
                                          String referenceLayerId) {
        super(referenceLayerId);
        this.appThemeProvider = appThemeProvider;
        this.layerFactory = layerFactory;
        this.navigationSdk = navigationSdk;

        navigationSdk.getNavigationEventHandler().addOnRouteUpdateListener(this::updateParkingLocation);
        navigationSdk.getNavigationEventHandler().addOnInitialRouteReceivedListener(this::updateParkingLocation);
        // Stop events carry no route, so null is passed, which makes the refresh empty the source
        // and remove the marker.
        navigationSdk.getNavigationEventHandler().addOnNavigationStoppedListener(() -> updateParkingLocation(null));
    }

    private void updateParkingLocation(Route route) {
        // The destination check and the source update both run inside the block handed to the
        // inherited post.
        post(() -> {
            if (hasDestinationType(route, PARKING_DESTINATION_TYPE)) {
                LatLng location = getDestinationTypeLocation(route, PARKING_DESTINATION_TYPE);
                List<Feature> features = createFeatures(route, location);
                updateSource(SOURCE, FeatureCollection.fromFeatures(features));
            } else {
                updateSource(SOURCE, Collections.emptyList());
            }
        });
    }

    private boolean hasDestinationType(Route route, String destinationType) {
        if (route != null) {
            // A null route returns false. Only entries whose type equals exactly "parking" count.
            for (Route.DestinationInfo destinationInfo : route.getDestinationInfo()) {
                if (destinationInfo.getType().equals(destinationType)) {
                    return true;
                }
            }
        }
        return false;
    }

    private LatLng getDestinationTypeLocation(Route route, String destinationType) {
        // Returns the first parking entry's location. updateParkingLocation calls this only after
        // hasDestinationType returned true, so the null fallback is not reached from there.
        for (Route.DestinationInfo destinationInfo : route.getDestinationInfo()) {
            if (destinationInfo.getType().equals(destinationType)) {
                return destinationInfo.getLocation();
            }
        }
        return null;
    }

    private List<Feature> createFeatures(Route route, LatLng latLng) {
        List<Feature> features = new ArrayList<>();
        Feature feature = Feature.fromGeometry(MapboxEntityConverter.convertToPoint(latLng));
        // The label is stored as the feature's "text" property, which the symbol layer displays.
        feature.addStringProperty("text", getText(route));
        features.add(feature);
        return features;
    }

    private String getText(Route route) {
        // Uses the first parking entry that has a label tag, which need not be the entry whose
        // location was used. If no entry has one, the localized parking_area string is returned
        // instead.
        for (Route.DestinationInfo destinationInfo : route.getDestinationInfo()) {
            if (destinationInfo.getType().equals(PARKING_DESTINATION_TYPE) && destinationInfo.getTags().containsKey(LABEL)) {
                return destinationInfo.getTags().get(LABEL).toString();
            }
        }

        return ResourceUtils.getString(getContext(), R.string.parking_area);
    }

    @Override
    protected void addImages() {
        Bitmap image = ResourceUtils.getBitmapFromDrawableResource(getContext(), R.drawable.ic_marker_parking);
        // Registered under PARKING_ICON, the same name the layer's iconImage refers to.
        addImage(PARKING_ICON, image);
    }

    @Override
    protected void initLayers() {
        SymbolLayer symbolLayer = layerFactory.createSymbolLayer(LAYER, SOURCE, MIN_ZOOM_LEVEL);
        // The text color is chosen from the active theme when the layer is built, so a later theme
        // change is not picked up here.
        symbolLayer.setProperties(
                PropertyFactory.iconImage(PARKING_ICON),
                PropertyFactory.textColor(getTextColor())
        );
        // Placed below the reference layer id that was given to the constructor.
        addLayerBelow(symbolLayer, getReferenceLayerId());
    }

    private String getTextColor() {
        if (appThemeProvider.isDarkThemeActive()) {
            return ResourceUtils.getColorString(getContext(), R.color.parking_map_icon_text_night);
        }
        return ResourceUtils.getColorString(getContext(), R.color.parking_map_icon_text);
    }

    @Override
    protected void initSources() {
        addSource(SOURCE);
    }

}

/*
 * Draws enforcement warning lines from an EnforcementRepository on a Mapbox map, as a dashed line
 * over a wider solid outline. The constructor registers the layer for repository changes.
 * onSurfaceCreated adds the shared source, adds both layers and starts the first load. Each load,
 * at surface creation or on a change, builds one line feature per enforcement in an executeAsync
 * task and hands the collection to the source inside post.
 */
package net.ixdavel.pellatia.enforcements;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;

public class EnforcementLayer extends MapboxLayer implements EnforcementRepository.EnforcementsChangedListener {

    private static final String ENFORCEMENT_LINE_SOURCE = "enforcement-line-source";
    private static final String ENFORCEMENT_LINE_LAYER = "enforcement-line-layer";
    private static final String ENFORCEMENT_OUTLINE_LAYER = "enforcement-outline-layer";

    private static final String PROPERTY_ENFORCEMENT = "enforcement";

    /**
     * Mapbox measures dash values in multiples of the line width, so the dashes grow with the
     * zoom-based width.
     */
    private static final Float[] LINE_DASH_ARRAY = { 2f, 2f }; // dash and gap of equal length



    private final EnforcementRepository enforcementRepository;
    private final BaseApplication.ThemeProvider themeProvider;
    private final LayerFactory layerFactory;

    public EnforcementLayer( EnforcementRepository enforcementRepository, BaseApplication.ThemeProvider themeProvider, LayerFactory layerFactory) {
        this.enforcementRepository = enforcementRepository;
        this.themeProvider = themeProvider;
        this.layerFactory = layerFactory;

        enforcementRepository.addEnforcementsChangedListener(this);
    }

    /**
     * The source is added before the two layers that name it, and the data fill runs after both
     * exist.
     */
    public void onSurfaceCreated() {
        initSources();
        initLayers();
        executeAsync( this::updateDataSource );
    }

    /**
     * Puts the outline above the layer named route-layer and the dashed line above the outline;
     * both read one source and are hidden below zoom 10.
     */
    protected void initLayers() {
        // Enforcement outline layer
        LineLayer enforcementOutlineLayer = new LineLayer( ENFORCEMENT_OUTLINE_LAYER, ENFORCEMENT_LINE_SOURCE );
        enforcementOutlineLayer.setMinZoom( 10 );
        enforcementOutlineLayer.withProperties(
                PropertyFactory.lineWidth(
                Expression.interpolate(Expression.linear(), Expression.zoom(),
                        Expression.stop(1f, 1f),
                        Expression.stop(16f, 11f),
                        Expression.stop(20f, 24f))
                ),
                PropertyFactory.lineColor( ResourceUtils.getColorString(getContext(), R.color.enforcement_outline) ),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND) );
        addLayerAbove( enforcementOutlineLayer, "route-layer" );

        // Enforcement path line layer
        LineLayer enforcementPathLayer = new LineLayer( ENFORCEMENT_LINE_LAYER, ENFORCEMENT_LINE_SOURCE );
        enforcementPathLayer.setMinZoom( 10 );
        // The gaps in this dashed line let the outline colour beneath show through.
        enforcementPathLayer.withProperties(
                PropertyFactory.lineDasharray( LINE_DASH_ARRAY ),
                PropertyFactory.lineWidth(
                        Expression.interpolate(Expression.linear(), Expression.zoom(),
                                Expression.stop(1f, -1f),
                                Expression.stop(16f, 9f),
                                Expression.stop(20f, 22f))
                ),
                PropertyFactory.lineColor( ResourceUtils.getColorString(getContext(), R.color.enforcement_line) ),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND) );
        addLayerAbove( enforcementPathLayer, ENFORCEMENT_OUTLINE_LAYER );
    }

    /**
     * Removes the upper dashed line before the outline under it; the source is left in place.
     */
    protected void removeAllLayers() {
        removeLayer(ENFORCEMENT_LINE_LAYER);
        removeLayer(ENFORCEMENT_OUTLINE_LAYER);
    }

    protected void initSources() {
        addSource(ENFORCEMENT_LINE_SOURCE);
    }

    /**
     * The features are built in the calling task, and only the source update runs inside post.
     */
    private void updateDataSource() {
        List<Feature> lines = createLines();

        post( () -> {
            updateSource(ENFORCEMENT_LINE_SOURCE, FeatureCollection.fromFeatures(lines));
        } );
    }

    /**
     * Makes one feature without properties per enforcement, from its warning line converted to a
     * LineString; with no enforcements the list is empty.
     */
    private List<Feature> createLines() {
        List<Feature> lines = new ArrayList<>();
        for( Route.Enforcement enforcement : getEnforcements() ) {
            Feature feature = Feature.fromGeometry( MapboxEntityConverter.toLineString(enforcement.getWarningLine() ) );
            lines.add( feature );
        }
        return lines;
    }

    private List<Route.Enforcement> getEnforcements() {
        return enforcementRepository.getEnforcements();
    }

    @Override
    public void onChanged(List<Route.Enforcement> enforcements) {
        executeAsync( this::updateDataSource );
    }
}

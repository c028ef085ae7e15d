/*
 * Stand-in (Robolectric shadow) for the native peer of MapLibre's style layers (Layer and the SymbolLayer,
 * LineLayer, CircleLayer and FillLayer constructors), which live in libmapbox-gl.so. Each layer gets a
 * pointer of its own so that ShadowNativeMapView can find it, and keeps its id, source, layout and paint
 * properties, filter, source layer and zoom range as the code sets them.
 */
package maplibre.shadows;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(Layer.class)
public class ShadowLayer {
    private static final Map<Long, Layer> PEERS = new HashMap<>();
    private static long nextPtr = 1;

    @RealObject
    protected Layer realLayer;
    private String id;
    private String sourceId;
    private String sourceLayer;
    private Object[] filter;
    private float minZoom = 0, maxZoom = 24;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    static synchronized Layer layerOf(long ptr) {
        return PEERS.get(ptr);
    }

    static String sourceIdOf(Layer layer) {
        return ((ShadowLayer) Shadow.extract(layer)).sourceId;
    }

    static String sourceLayerOf(Layer layer) {
        return ((ShadowLayer) Shadow.extract(layer)).sourceLayer;
    }

    static Object visibilityOf(Layer layer) {
        return ((ShadowLayer) Shadow.extract(layer)).properties.get("visibility");
    }

    protected void create(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
        synchronized (ShadowLayer.class) {
            long ptr = nextPtr++;
            // The pointer is a count from 1 handed out by this class, not a native address, so
            // layerOf finds only layers that were made through these shadows.
            ReflectionHelpers.setField(realLayer, "nativePtr", ptr);
            PEERS.put(ptr, realLayer);
        }
    }

    @Implementation
    protected String nativeGetId() {
        return id;
    }

    @Implementation
    protected String nativeGetSourceId() {
        return sourceId;
    }

    @Implementation
    protected Object nativeGetVisibility() {
        Object visibility = properties.get("visibility");
        return visibility != null ? visibility : "visible";
    }

    @Implementation
    protected void nativeSetLayoutProperty(String name, Object value) {
        // Values are kept exactly as passed, without the conversion and checking that the native
        // layer applies, and getProperty returns them in that raw form.
        properties.put(name, value);
    }

    @Implementation
    protected void nativeSetPaintProperty(String name, Object value) {
        properties.put(name, value);
    }

    @Implementation
    protected void nativeSetFilter(Object[] filter) {
        this.filter = filter;
    }

    @Implementation
    protected JsonElement nativeGetFilter() {
        return filter == null ? null : new Gson().toJsonTree(filter);
    }

    @Implementation
    protected void nativeSetSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    @Implementation
    protected String nativeGetSourceLayer() {
        return sourceLayer;
    }

    @Implementation
    protected float nativeGetMinZoom() {
        return minZoom;
    }

    @Implementation
    protected float nativeGetMaxZoom() {
        return maxZoom;
    }

    @Implementation
    protected void nativeSetMinZoom(float zoom) {
        minZoom = zoom;
    }

    @Implementation
    protected void nativeSetMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    /** For tests: a layout or paint property as the renderer holds it (expressions as arrays). */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    public Object[] getFilterArray() {
        return filter;
    }

    @Implements(SymbolLayer.class)
    public static class ShadowSymbolLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String id, String sourceId) {
            create(id, sourceId);
        }
    }

    @Implements(LineLayer.class)
    public static class ShadowLineLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String id, String sourceId) {
            create(id, sourceId);
        }
    }

    @Implements(CircleLayer.class)
    public static class ShadowCircleLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String id, String sourceId) {
            create(id, sourceId);
        }
    }

    @Implements(FillLayer.class)
    public static class ShadowFillLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String id, String sourceId) {
            create(id, sourceId);
        }
    }
}

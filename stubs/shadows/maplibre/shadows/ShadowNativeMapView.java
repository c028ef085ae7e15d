/*
 * Stand-in (Robolectric shadow) for MapLibre's native map (libmapbox-gl.so behind NativeMapView's native
 * methods), which can't run on the JVM. The Java side of the SDK (MapView, MapboxMap, Transform, Projection,
 * Style) stays real. This stand-in keeps what the code sets: the style URL/JSON, the style's layers in order,
 * its sources and images, and the camera (target, zoom, bearing, tilt, padding, zoom and tilt limits). It
 * projects with Web Mercator (512 px tiles) for Projection and camera fitting, reports style loading and
 * camera changes through NativeMapView's own callbacks on the main thread (an animated camera change ends
 * after its duration), answers rendered-feature queries from the GeoJSON point features near a screen point
 * and from the point and line features under it of a vector source's tile (fetched through the SDK's HTTP
 * client when queried), and takes snapshots as a bitmap of the map's size. It draws nothing. A style loaded
 * from a URL (which it can't fetch) holds the anchor layers the app's styles provide for its own layers, named
 * in map/style/GmMapStyleProviderKt: route lines, lines, route symbols, symbols, from bottom to top.
 */
package maplibre.shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Image;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.map.style.GmMapStyleProviderKt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
public class ShadowNativeMapView {
    private static final double TILE_SIZE = 512;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;
    /** Radius in points around a queried screen point within which a point feature counts as hit. */
    private static final float QUERY_RADIUS = 16;
    /** The vector source the anchor layers of a fetched style draw from. */
    private static final String STYLE_SOURCE = "composite";

    @RealObject
    private Object realMap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    private String styleUrl = "";
    private String styleJson = "";
    private boolean styleLoaded;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new LinkedHashMap<>();

    private double latitude, longitude, zoom, bearing, pitch;
    private double[] padding = {0, 0, 0, 0};
    private double minZoom = 0, maxZoom = 25.5, minPitch = 0, maxPitch = 60;
    private int width, height;

    // ---- the shadowed natives

    @Implementation
    protected void nativeDestroy() {
        destroyed = true;
    }

    @Implementation
    protected void nativeResizeView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected void nativeSetStyleUrl(String url) {
        styleUrl = url;
        styleJson = "";
        loadStyle();
    }

    @Implementation
    protected String nativeGetStyleUrl() {
        return styleUrl;
    }

    @Implementation
    protected void nativeSetStyleJson(String json) {
        styleJson = json;
        styleUrl = "";
        // The renderer would parse this JSON into layers and sources, but here the style stays
        // empty: loadStyle adds its anchor layers only when a URL was set.
        loadStyle();
    }

    @Implementation
    protected String nativeGetStyleJson() {
        return styleJson;
    }

    @Implementation
    protected boolean nativeIsFullyLoaded() {
        return styleLoaded;
    }

    @Implementation
    protected void nativeJumpTo(double angle, double lat, double lng, double pitch, double zoom, double[] padding) {
        setCamera(angle, lat, lng, pitch, zoom, padding);
        cameraChanged(0);
    }

    @Implementation
    protected void nativeEaseTo(double angle, double lat, double lng, long duration, double pitch, double zoom,
                                double[] padding, boolean easing) {
        // The easing flag and the path are ignored here and in nativeFlyTo. After the duration the
        // camera jumps to its end with a single onCameraIsChanging, not one per frame as in the
        // renderer.
        animate(duration, () -> setCamera(angle, lat, lng, pitch, zoom, padding));
    }

    @Implementation
    protected void nativeFlyTo(double angle, double lat, double lng, long duration, double pitch, double zoom,
                               double[] padding) {
        animate(duration, () -> setCamera(angle, lat, lng, pitch, zoom, padding));
    }

    @Implementation
    protected void nativeSetLatLng(double lat, double lng, double[] padding, long duration) {
        animate(duration, () -> setCamera(Double.NaN, lat, lng, Double.NaN, Double.NaN, padding));
    }

    @Implementation
    protected LatLng nativeGetLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Implementation
    protected void nativeMoveBy(double dx, double dy, long duration) {
        LatLng target = nativeLatLngForPixel((float) (centerX() - dx), (float) (centerY() - dy));
        animate(duration, () -> setCamera(Double.NaN, target.getLatitude(), target.getLongitude(), Double.NaN, Double.NaN, null));
    }

    @Implementation
    protected void nativeSetZoom(double zoom, double cx, double cy, long duration) {
        animate(duration, () -> {
            // The focal point keeps its place on the screen.
            LatLng focal = cx < 0 || cy < 0 ? null : nativeLatLngForPixel((float) cx, (float) cy);
            setCamera(Double.NaN, Double.NaN, Double.NaN, Double.NaN, zoom, null);
            if (focal != null) {
                PointF moved = nativePixelForLatLng(focal.getLatitude(), focal.getLongitude());
                LatLng center = nativeLatLngForPixel((float) (centerX() + moved.x - cx), (float) (centerY() + moved.y - cy));
                setCamera(Double.NaN, center.getLatitude(), center.getLongitude(), Double.NaN, Double.NaN, null);
            }
        });
    }

    @Implementation
    protected double nativeGetZoom() {
        return zoom;
    }

    @Implementation
    protected void nativeResetZoom() {
        nativeJumpTo(Double.NaN, Double.NaN, Double.NaN, Double.NaN, 0, null);
    }

    @Implementation
    protected void nativeResetPosition() {
        nativeJumpTo(0, 0, 0, 0, 0, null);
    }

    @Implementation
    protected void nativeSetMinZoom(double zoom) {
        minZoom = zoom;
        this.zoom = Math.max(this.zoom, minZoom);
    }

    @Implementation
    protected double nativeGetMinZoom() {
        return minZoom;
    }

    @Implementation
    protected void nativeSetMaxZoom(double zoom) {
        maxZoom = zoom;
        this.zoom = Math.min(this.zoom, maxZoom);
    }

    @Implementation
    protected double nativeGetMaxZoom() {
        return maxZoom;
    }

    @Implementation
    protected void nativeSetMinPitch(double pitch) {
        minPitch = pitch;
    }

    @Implementation
    protected double nativeGetMinPitch() {
        return minPitch;
    }

    @Implementation
    protected void nativeSetMaxPitch(double pitch) {
        maxPitch = pitch;
    }

    @Implementation
    protected double nativeGetMaxPitch() {
        return maxPitch;
    }

    @Implementation
    protected void nativeSetPitch(double pitch, long duration) {
        animate(duration, () -> setCamera(Double.NaN, Double.NaN, Double.NaN, pitch, Double.NaN, null));
    }

    @Implementation
    protected double nativeGetPitch() {
        return pitch;
    }

    @Implementation
    protected void nativeSetBearing(double degrees, long duration) {
        animate(duration, () -> setCamera(degrees, Double.NaN, Double.NaN, Double.NaN, Double.NaN, null));
    }

    @Implementation
    protected void nativeSetBearingXY(double degrees, double cx, double cy, long duration) {
        // The focal point cx, cy is ignored, so the map turns about its centre, whereas the
        // renderer keeps that point in place on the screen.
        nativeSetBearing(degrees, duration);
    }

    @Implementation
    protected double nativeGetBearing() {
        return bearing;
    }

    @Implementation
    protected void nativeResetNorth() {
        nativeJumpTo(0, Double.NaN, Double.NaN, Double.NaN, Double.NaN, null);
    }

    @Implementation
    protected CameraPosition nativeGetCameraPosition() {
        return new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(zoom).tilt(pitch).bearing(bearing)
                .padding(padding[0], padding[1], padding[2], padding[3]).build();
    }

    @Implementation
    protected CameraPosition nativeGetCameraForLatLngBounds(LatLngBounds bounds, double top, double left,
                                                            double bottom, double right, double bearing, double pitch) {
        double[] fit = fit(bounds.getLatNorth(), bounds.getLonEast(), bounds.getLatSouth(), bounds.getLonWest(),
                left, top, right, bottom);
        // The fit assumes a north-up, untilted view, and the given bearing and pitch are only
        // copied into the result, whereas the renderer fits the rotated and tilted view.
        return new CameraPosition.Builder().target(new LatLng(fit[0], fit[1])).zoom(fit[2]).tilt(pitch).bearing(bearing)
                .padding(left, top, right, bottom).build();
    }

    @Implementation
    protected void nativeSetVisibleCoordinateBounds(LatLng[] coordinates, RectF padding, double direction, long duration) {
        LatLngBounds bounds = new LatLngBounds.Builder().includes(Arrays.asList(coordinates)).build();
        double[] fit = fit(bounds.getLatNorth(), bounds.getLonEast(), bounds.getLatSouth(), bounds.getLonWest(),
                padding.left, padding.top, padding.right, padding.bottom);
        animate(duration, () -> setCamera(direction < 0 ? Double.NaN : direction, fit[0], fit[1], Double.NaN, fit[2], null));
    }

    @Implementation
    protected double nativeGetMetersPerPixelAtLatitude(double lat, double zoom) {
        return Math.cos(Math.toRadians(lat)) * EARTH_CIRCUMFERENCE / worldSize(zoom);
    }

    @Implementation
    protected PointF nativePixelForLatLng(double lat, double lng) {
        // Pitch is not applied, so with a tilt these pixels differ from the renderer's perspective
        // projection; bearing is applied only as a flat rotation about the padded centre.
        double ws = worldSize(zoom);
        double dx = projectX(lng, ws) - projectX(longitude, ws);
        double dy = projectY(lat, ws) - projectY(latitude, ws);
        double b = Math.toRadians(bearing);
        return new PointF((float) (centerX() + dx * Math.cos(b) + dy * Math.sin(b)),
                (float) (centerY() - dx * Math.sin(b) + dy * Math.cos(b)));
    }

    @Implementation
    protected LatLng nativeLatLngForPixel(float x, float y) {
        double ws = worldSize(zoom);
        double sx = x - centerX(), sy = y - centerY();
        double b = Math.toRadians(bearing);
        double wx = projectX(longitude, ws) + sx * Math.cos(b) - sy * Math.sin(b);
        double wy = projectY(latitude, ws) + sx * Math.sin(b) + sy * Math.cos(b);
        return new LatLng(unprojectY(wy, ws), wrapLongitude(wx / ws * 360 - 180));
    }

    @Implementation
    protected void nativePixelsForLatLngs(double[] input, double[] output, float pixelRatio) {
        for (int i = 0; i + 1 < input.length; i += 2) {
            PointF p = nativePixelForLatLng(input[i], input[i + 1]);
            output[i] = p.x * pixelRatio;
            output[i + 1] = p.y * pixelRatio;
        }
    }

    @Implementation
    protected void nativeLatLngsForPixels(double[] input, double[] output, float pixelRatio) {
        for (int i = 0; i + 1 < input.length; i += 2) {
            LatLng l = nativeLatLngForPixel((float) (input[i] / pixelRatio), (float) (input[i + 1] / pixelRatio));
            output[i] = l.getLatitude();
            output[i + 1] = l.getLongitude();
        }
    }

    @Implementation
    protected Layer[] nativeGetLayers() {
        return layers.toArray(new Layer[0]);
    }

    @Implementation
    protected Layer nativeGetLayer(String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : layers.get(index);
    }

    @Implementation
    protected void nativeAddLayer(long layerPtr, String before) {
        insertLayer(ShadowLayer.layerOf(layerPtr), before == null ? layers.size() : anchor(before, 0));
    }

    @Implementation
    protected void nativeAddLayerAbove(long layerPtr, String above) {
        insertLayer(ShadowLayer.layerOf(layerPtr), anchor(above, 1));
    }

    @Implementation
    protected void nativeAddLayerAt(long layerPtr, int index) {
        if (index < 0 || index > layers.size()) {
            throw new CannotAddLayerException("Index " + index + " is out of range [0, " + layers.size() + "]");
        }
        insertLayer(ShadowLayer.layerOf(layerPtr), index);
    }

    @Implementation
    protected boolean nativeRemoveLayer(long layerPtr) {
        return layers.remove(ShadowLayer.layerOf(layerPtr));
    }

    @Implementation
    protected boolean nativeRemoveLayerAt(int index) {
        if (index < 0 || index >= layers.size()) return false;
        layers.remove(index);
        return true;
    }

    @Implementation
    protected Source[] nativeGetSources() {
        return sources.values().toArray(new Source[0]);
    }

    @Implementation
    protected Source nativeGetSource(String id) {
        return sources.get(id);
    }

    @Implementation
    protected void nativeAddSource(Source source, long sourcePtr) {
        String id = source.getId();
        if (sources.containsKey(id)) {
            throw new CannotAddSourceException("Source " + id + " already exists");
        }
        sources.put(id, source);
    }

    @Implementation
    protected boolean nativeRemoveSource(Source source, long sourcePtr) {
        // A source that a layer still uses stays, as in the renderer.
        for (Layer layer : layers) {
            if (source.getId().equals(ShadowLayer.sourceIdOf(layer))) return false;
        }
        return sources.remove(source.getId()) != null;
    }

    @Implementation
    protected void nativeAddImage(String name, Bitmap bitmap, float scale, boolean sdf) {
        // Scale and sdf are dropped, whereas the renderer uses the scale as the image's pixel
        // ratio and lets an sdf image be recoloured.
        images.put(name, bitmap);
    }

    @Implementation
    protected void nativeAddImages(Image[] images) {
        for (Image image : images) {
            int w = ReflectionHelpers.getField(image, "width");
            int h = ReflectionHelpers.getField(image, "height");
            byte[] buffer = ReflectionHelpers.getField(image, "buffer");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
            // Only the name, width, height and buffer of each image are read, and a buffer shorter
            // than the bitmap leaves the bitmap transparent.
            if (buffer != null && buffer.length >= bitmap.getByteCount()) {
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer));
            }
            this.images.put(ReflectionHelpers.getField(image, "name"), bitmap);
        }
    }

    @Implementation
    protected void nativeRemoveImage(String name) {
        images.remove(name);
    }

    @Implementation
    protected Bitmap nativeGetImage(String name) {
        return images.get(name);
    }

    @Implementation
    protected void nativeTakeSnapshot() {
        // A plain light grey bitmap at the view's size is delivered in place of a rendered image.
        // It arrives on a later main-thread turn and is dropped if the map was destroyed by then.
        Bitmap snapshot = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        snapshot.eraseColor(Color.LTGRAY);
        handler.post(() -> {
            if (!destroyed) callback("onSnapshotReady", ClassParameter.from(Bitmap.class, snapshot));
        });
    }

    /** The app adds no annotations (markers, shapes): a tap hits none. */
    @Implementation
    protected long[] nativeQueryPointAnnotations(RectF rect) {
        return new long[0];
    }

    @Implementation
    protected long[] nativeQueryShapeAnnotations(RectF rect) {
        return new long[0];
    }

    @Implementation
    protected Feature[] nativeQueryRenderedFeaturesForPoint(float x, float y, String[] layerIds, Object[] filter) {
        // The filter argument is ignored here and in the box query. A point query takes anything
        // within 16 points of the tap, rather than what the renderer actually drew under it.
        return query(new RectF(x - QUERY_RADIUS, y - QUERY_RADIUS, x + QUERY_RADIUS, y + QUERY_RADIUS), layerIds);
    }

    @Implementation
    protected Feature[] nativeQueryRenderedFeaturesForBox(float left, float top, float right, float bottom,
                                                          String[] layerIds, Object[] filter) {
        return query(new RectF(left, top, right, bottom), layerIds);
    }

    // ---- state

    private void loadStyle() {
        layers.clear();
        sources.clear();
        images.clear();
        styleLoaded = false;
        callback("onWillStartLoadingMap");
        // Loading finishes on a later main-thread turn without fetching anything, so this stub
        // never sends the failure callback that the renderer can send for a style it cannot load.
        handler.post(() -> {
            if (destroyed) return;
            if (!styleUrl.isEmpty()) {
                layers.add(new LineLayer(GmMapStyleProviderKt.REFERENCE_ROUTE_LINE_LAYER_ID, STYLE_SOURCE));
                layers.add(new LineLayer(GmMapStyleProviderKt.REFERENCE_LINE_LAYER_ID, STYLE_SOURCE));
                layers.add(new SymbolLayer(GmMapStyleProviderKt.REFERENCE_ROUTE_SYMBOL_LAYER_ID, STYLE_SOURCE));
                layers.add(new SymbolLayer(GmMapStyleProviderKt.REFERENCE_SYMBOL_LAYER_ID, STYLE_SOURCE));
            }
            styleLoaded = true;
            callback("onDidFinishLoadingStyle");
            callback("onDidFinishLoadingMap");
            callback("onDidBecomeIdle");
        });
    }

    private void setCamera(double angle, double lat, double lng, double pitch, double zoom, double[] padding) {
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            latitude = Math.max(-85.051128, Math.min(85.051128, lat));
            longitude = wrapLongitude(lng);
        }
        if (isSet(zoom)) this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        if (isSet(angle)) bearing = ((angle % 360) + 360) % 360;
        if (isSet(pitch)) this.pitch = Math.max(minPitch, Math.min(maxPitch, pitch));
        if (padding != null && padding.length == 4) this.padding = padding.clone();
    }

    /** Whether a zoom, bearing or tilt is given: the SDK's CameraPosition marks one it leaves unset with -1, this stand-in with NaN. */
    private static boolean isSet(double value) {
        return !Double.isNaN(value) && value != -1;
    }

    /** Without a duration the camera jumps; otherwise it arrives, and says so, after the duration. */
    private void animate(long duration, Runnable change) {
        // Changes posted meanwhile all run in turn at their own times, whereas the renderer
        // cancels a running transition when a new camera change starts.
        if (duration <= 0) {
            change.run();
            cameraChanged(0);
            return;
        }
        callback("onCameraWillChange", ClassParameter.from(boolean.class, true));
        handler.postDelayed(() -> {
            if (destroyed) return;
            change.run();
            callback("onCameraIsChanging");
            callback("onCameraDidChange", ClassParameter.from(boolean.class, true));
        }, duration);
    }

    private void cameraChanged(long duration) {
        callback("onCameraWillChange", ClassParameter.from(boolean.class, false));
        callback("onCameraIsChanging");
        callback("onCameraDidChange", ClassParameter.from(boolean.class, false));
    }

    private void callback(String method, ClassParameter<?>... parameters) {
        ReflectionHelpers.callInstanceMethod(realMap, method, parameters);
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    private int anchor(String layerId, int offset) {
        int index = indexOfLayer(layerId);
        if (index < 0) {
            throw new CannotAddLayerException("Layer " + layerId + " not found");
        }
        return index + offset;
    }

    private void insertLayer(Layer layer, int index) {
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
        layers.add(index, layer);
    }

    private Feature[] query(RectF box, String[] layerIds) {
        List<Feature> hits = new ArrayList<>();
        List<String> wanted = layerIds == null ? null : Arrays.asList(layerIds);
        // Top layer first, as rendered.
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (wanted != null && !wanted.contains(layer.getId())) continue;
            if ("none".equals(ShadowLayer.visibilityOf(layer))) continue;
            Source source = sources.get(ShadowLayer.sourceIdOf(layer));
            // Only the layer's min zoom is checked here, whereas the renderer also leaves out a
            // layer above its max zoom. Of a tile's features, only points and lines can hit;
            // polygons never do.
            if (source instanceof VectorSource && zoom >= layer.getMinZoom()) {
                LatLng center = nativeLatLngForPixel(box.centerX(), box.centerY());
                for (Feature feature : ShadowSource.tileFeatures(source, ShadowLayer.sourceLayerOf(layer),
                        center.getLatitude(), center.getLongitude(), zoom)) {
                    if (hit(feature, box)) hits.add(feature);
                }
            }
            // From a GeoJSON source only point features count, matched by their projected pixel,
            // whereas the renderer also returns the lines and polygons it drew.
            if (!(source instanceof GeoJsonSource)) continue;
            for (Feature feature : ShadowSource.featuresOf(source)) {
                if (!(feature.geometry() instanceof Point)) continue;
                Point point = (Point) feature.geometry();
                PointF pixel = nativePixelForLatLng(point.latitude(), point.longitude());
                if (box.contains(pixel.x, pixel.y)) hits.add(feature);
            }
        }
        return hits.toArray(new Feature[0]);
    }

    /** Whether a point lies in the box, or a line passes within half the box's width of its centre. */
    private boolean hit(Feature feature, RectF box) {
        if (feature.geometry() instanceof Point) {
            PointF pixel = nativePixelForLatLng(((Point) feature.geometry()).latitude(), ((Point) feature.geometry()).longitude());
            return box.contains(pixel.x, pixel.y);
        }
        if (!(feature.geometry() instanceof LineString)) return false;
        List<Point> points = ((LineString) feature.geometry()).coordinates();
        for (int i = 1; i < points.size(); i++) {
            PointF a = nativePixelForLatLng(points.get(i - 1).latitude(), points.get(i - 1).longitude());
            PointF b = nativePixelForLatLng(points.get(i).latitude(), points.get(i).longitude());
            double dx = b.x - a.x, dy = b.y - a.y, length = dx * dx + dy * dy;
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, ((box.centerX() - a.x) * dx + (box.centerY() - a.y) * dy) / length));
            if (Math.hypot(a.x + t * dx - box.centerX(), a.y + t * dy - box.centerY()) <= box.width() / 2) return true;
        }
        return false;
    }

    /** Returns {latitude, longitude, zoom} that shows the box inside the padded view. */
    private double[] fit(double north, double east, double south, double west,
                         double left, double top, double right, double bottom) {
        double dx = projectX(east, TILE_SIZE) - projectX(west, TILE_SIZE);
        double dy = projectY(south, TILE_SIZE) - projectY(north, TILE_SIZE);
        double availableWidth = width - left - right, availableHeight = height - top - bottom;
        double scale = Math.min(dx > 0 ? availableWidth / dx : Double.MAX_VALUE, dy > 0 ? availableHeight / dy : Double.MAX_VALUE);
        double fitZoom = scale <= 0 ? minZoom : Math.log(scale) / Math.log(2);
        double centerX = (projectX(east, TILE_SIZE) + projectX(west, TILE_SIZE)) / 2;
        double centerY = (projectY(south, TILE_SIZE) + projectY(north, TILE_SIZE)) / 2;
        return new double[]{unprojectY(centerY, TILE_SIZE), centerX / TILE_SIZE * 360 - 180,
                Math.max(minZoom, Math.min(maxZoom, fitZoom))};
    }

    private double centerX() {
        return padding[0] + (width - padding[0] - padding[2]) / 2;
    }

    private double centerY() {
        return padding[1] + (height - padding[1] - padding[3]) / 2;
    }

    private static double wrapLongitude(double lng) {
        return lng >= -180 && lng <= 180 ? lng : ((lng + 180) % 360 + 360) % 360 - 180;
    }

    private static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private static double projectX(double lng, double worldSize) {
        return (lng + 180) / 360 * worldSize;
    }

    private static double projectY(double lat, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.051128, Math.min(85.051128, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    private static double unprojectY(double y, double worldSize) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize)));
    }

    // ---- for tests: what the renderer holds (named apart from NativeMapView's methods, which a shadow's
    // method of the same name and parameters would replace)

    public String heldStyleUrl() {
        return styleUrl;
    }

    public List<Layer> heldLayers() {
        return new ArrayList<>(layers);
    }

    public Map<String, Source> heldSources() {
        return new LinkedHashMap<>(sources);
    }

    public Map<String, Bitmap> heldImages() {
        return new LinkedHashMap<>(images);
    }
}

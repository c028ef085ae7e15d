/*
 * Stand-in (Robolectric shadow) for the native peer of MapLibre's sources (Source, GeoJsonSource,
 * VectorSource), which live in libmapbox-gl.so. A source keeps its id; a GeoJSON source keeps the
 * features last set (from a collection, a feature, a geometry or a GeoJSON string) or its URL; a vector
 * source keeps its URL or tile set, and reads the point and line features of one layer of a tile (Mapbox
 * vector tile, decoded by mapbox-vector-tile-java) from the tile set's server through the SDK's HTTP client,
 * once per tile.
 */
package maplibre.shadows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.module.http.HttpRequestImpl;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;

import io.github.sebasbaumh.mapbox.vectortile.adapt.jts.MvtReader;
import io.github.sebasbaumh.mapbox.vectortile.adapt.jts.TagKeyValueMapConverter;
import io.github.sebasbaumh.mapbox.vectortile.adapt.jts.model.JtsLayer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(Source.class)
public class ShadowSource {
    private static final GeometryFactory GEOMETRIES = new GeometryFactory();
    private static final Gson GSON = new Gson();
    private String id;
    protected String url;

    static List<Feature> featuresOf(Source source) {
        Object shadow = Shadow.extract(source);
        return shadow instanceof ShadowGeoJsonSource ? ((ShadowGeoJsonSource) shadow).features : Collections.emptyList();
    }

    /** The features of this layer of a vector source's tile holding the point, at the zoom within the tile set's range. */
    static List<Feature> tileFeatures(Source source, String layer, double latitude, double longitude, double zoom) {
        ShadowVectorSource shadow = (ShadowVectorSource) Shadow.extract(source);
        if (shadow.tileSet == null) return Collections.emptyList();
        Object min = shadow.tileSet.get("minzoom"), max = shadow.tileSet.get("maxzoom");
        int z = (int) Math.floor(Math.max(min == null ? 0 : ((Number) min).doubleValue(),
                Math.min(max == null ? 22 : ((Number) max).doubleValue(), zoom)));
        double scale = 1 << z;
        int x = (int) Math.floor((longitude + 180) / 360 * scale);
        double sin = Math.sin(Math.toRadians(latitude));
        int y = (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale);
        String url = ((String[]) shadow.tileSet.get("tiles"))[0]
                .replace("{z}", String.valueOf(z)).replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y));
        try {
            byte[] tile = shadow.tiles.get(url);
            if (tile == null) {
                OkHttpClient client = ReflectionHelpers.getStaticField(HttpRequestImpl.class, "client");
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    tile = response.isSuccessful() ? response.body().bytes() : new byte[0];
                }
                shadow.tiles.put(url, tile);
            }
            return decode(tile, layer, z, x, y);
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    private static List<Feature> decode(byte[] tile, String layerName, int z, int x, int y) throws IOException {
        List<Feature> features = new ArrayList<>();
        JtsLayer layer = MvtReader.loadMvt(new ByteArrayInputStream(tile), GEOMETRIES, new TagKeyValueMapConverter()).getLayer(layerName);
        if (layer == null) return features;
        for (org.locationtech.jts.geom.Geometry geometry : layer.getGeometries()) {
            JsonObject properties = new JsonObject();
            if (geometry.getUserData() instanceof Map) {
                ((Map<?, ?>) geometry.getUserData()).forEach((key, value) -> properties.add((String) key, GSON.toJsonTree(value)));
            }
            for (int i = 0; i < geometry.getNumGeometries(); i++) {
                org.locationtech.jts.geom.Geometry part = geometry.getGeometryN(i);
                // Tile coordinates (y down) within the layer's extent.
                List<Point> points = new ArrayList<>();
                for (Coordinate c : part.getCoordinates()) {
                    double n = Math.PI * (1 - 2 * (y + c.y / layer.getExtent()) / (1 << z));
                    points.add(Point.fromLngLat((x + c.x / layer.getExtent()) / (1 << z) * 360 - 180,
                            Math.toDegrees(Math.atan(Math.sinh(n)))));
                }
                if (part instanceof org.locationtech.jts.geom.Point) features.add(Feature.fromGeometry(points.get(0), properties));
                if (part instanceof org.locationtech.jts.geom.LineString && points.size() > 1) {
                    features.add(Feature.fromGeometry(LineString.fromLngLats(points), properties));
                }
            }
        }
        return features;
    }

    @Implementation
    protected String nativeGetId() {
        return id;
    }

    @Implementation
    protected String nativeGetAttribution() {
        // Gives an empty string for every source, unlike MapLibre, whose native side reports the
        // attribution the source carries, such as one from its TileJSON.
        return "";
    }

    @Implements(GeoJsonSource.class)
    public static class ShadowGeoJsonSource extends ShadowSource {
        private List<Feature> features = new ArrayList<>();

        /**
         * Keeps only the id and ignores the options, so clustering and tolerance settings have no
         * effect in this stub, unlike MapLibre.
         */
        @Implementation
        protected void initialize(String id, Object options) {
            ((ShadowSource) this).id = id;
        }

        /**
         * Stores the URL without loading anything, so the held features stay as they were, whereas
         * MapLibre fetches the GeoJSON from that URL.
         */
        @Implementation
        protected void nativeSetUrl(String url) {
            this.url = url;
        }

        @Implementation
        protected String nativeGetUrl() {
            return url;
        }

        /**
         * Picks the parser by looking for a quoted "FeatureCollection" or "Feature" in the text
         * and otherwise reads a collection, while MapLibre's native side parses the GeoJSON
         * itself.
         */
        @Implementation
        protected void nativeSetGeoJsonString(String json) {
            if (json.contains("\"FeatureCollection\"")) {
                nativeSetFeatureCollection(FeatureCollection.fromJson(json));
            } else if (json.contains("\"Feature\"")) {
                nativeSetFeature(Feature.fromJson(json));
            } else {
                nativeSetFeatureCollection(FeatureCollection.fromJson(json));
            }
        }

        @Implementation
        protected void nativeSetFeatureCollection(FeatureCollection featureCollection) {
            List<Feature> list = featureCollection.features();
            features = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        @Implementation
        protected void nativeSetFeature(Feature feature) {
            features = new ArrayList<>(Collections.singletonList(feature));
        }

        @Implementation
        protected void nativeSetGeometry(Geometry geometry) {
            nativeSetFeature(Feature.fromGeometry(geometry));
        }

        /**
         * Returns every held feature and ignores the filter, unlike MapLibre, which applies the
         * filter expression to the source's features.
         */
        @Implementation
        protected Feature[] querySourceFeatures(Object[] filter) {
            return features.toArray(new Feature[0]);
        }

        /** For tests: the features the source holds. */
        public List<Feature> getFeatures() {
            return new ArrayList<>(features);
        }
    }

    @Implements(VectorSource.class)
    public static class ShadowVectorSource extends ShadowSource {
        private Map<?, ?> tileSet;
        private final Map<String, byte[]> tiles = new HashMap<>();

        @Implementation
        protected void initialize(String id, Object urlOrTileSet) {
            ((ShadowSource) this).id = id;
            if (urlOrTileSet instanceof Map) {
                tileSet = (Map<?, ?>) urlOrTileSet;
            } else {
                url = String.valueOf(urlOrTileSet);
            }
        }

        @Implementation
        protected String nativeGetUrl() {
            return url;
        }

        /** For tests: the tile set as the renderer got it (tiles, minzoom, ...). */
        public Map<?, ?> getTileSet() {
            return tileSet;
        }
    }
}

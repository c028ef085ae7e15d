/*
 * Stand-in (Robolectric shadow) for the native peer of MapLibre's sources (Source, GeoJsonSource,
 * VectorSource), which live in libmapbox-gl.so. A source keeps its id; a GeoJSON source keeps the
 * features last set (from a collection, a feature, a geometry or a GeoJSON string) or its URL; a vector
 * source keeps its URL or tile set, and reads the point and line features of one layer of a tile (Mapbox
 * vector tile, protobuf) from the tile set's server through the SDK's HTTP client, once per tile.
 */
package maplibre.shadows;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.module.http.HttpRequestImpl;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(Source.class)
public class ShadowSource {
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
        CodedInputStream in = CodedInputStream.newInstance(tile);
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (WireFormat.getTagFieldNumber(tag) != 3) {
                in.skipField(tag);
                continue;
            }
            CodedInputStream layer = CodedInputStream.newInstance(in.readByteArray());
            String name = null;
            int extent = 4096;
            List<byte[]> rawFeatures = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            List<JsonPrimitive> values = new ArrayList<>();
            for (int field; (field = layer.readTag()) != 0; ) {
                switch (WireFormat.getTagFieldNumber(field)) {
                    case 1: name = layer.readString(); break;
                    case 2: rawFeatures.add(layer.readByteArray()); break;
                    case 3: keys.add(layer.readString()); break;
                    case 4: values.add(value(layer.readByteArray())); break;
                    case 5: extent = layer.readUInt32(); break;
                    default: layer.skipField(field);
                }
            }
            if (!layerName.equals(name)) continue;
            for (byte[] raw : rawFeatures) {
                CodedInputStream feature = CodedInputStream.newInstance(raw);
                JsonObject properties = new JsonObject();
                List<Integer> geometry = new ArrayList<>();
                int type = 0;
                for (int field; (field = feature.readTag()) != 0; ) {
                    switch (WireFormat.getTagFieldNumber(field)) {
                        case 2:
                            List<Integer> tags = packed(feature.readByteArray());
                            for (int i = 0; i + 1 < tags.size(); i += 2) properties.add(keys.get(tags.get(i)), values.get(tags.get(i + 1)));
                            break;
                        case 3: type = feature.readEnum(); break;
                        case 4: geometry = packed(feature.readByteArray()); break;
                        default: feature.skipField(field);
                    }
                }
                // MoveTo / LineTo commands with zigzag deltas in tile coordinates; the first line or point only.
                List<Point> points = new ArrayList<>();
                int px = 0, py = 0;
                for (int i = 0; i < geometry.size(); ) {
                    int command = geometry.get(i) & 7, count = geometry.get(i++) >>> 3;
                    if (command == 7) continue;
                    if (command == 1 && !points.isEmpty()) break;
                    for (int c = 0; c < count; c++) {
                        px += (geometry.get(i) >>> 1) ^ -(geometry.get(i++) & 1);
                        py += (geometry.get(i) >>> 1) ^ -(geometry.get(i++) & 1);
                        double n = Math.PI * (1 - 2 * (y + (double) py / extent) / (1 << z));
                        points.add(Point.fromLngLat((x + (double) px / extent) / (1 << z) * 360 - 180,
                                Math.toDegrees(Math.atan(Math.sinh(n)))));
                    }
                }
                if (type == 1 && !points.isEmpty()) features.add(Feature.fromGeometry(points.get(0), properties));
                if (type == 2 && points.size() > 1) features.add(Feature.fromGeometry(LineString.fromLngLats(points), properties));
            }
        }
        return features;
    }

    private static List<Integer> packed(byte[] bytes) throws IOException {
        List<Integer> numbers = new ArrayList<>();
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        while (!in.isAtEnd()) numbers.add(in.readUInt32());
        return numbers;
    }

    private static JsonPrimitive value(byte[] bytes) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        JsonPrimitive value = null;
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (WireFormat.getTagFieldNumber(tag)) {
                case 1: value = new JsonPrimitive(in.readString()); break;
                case 2: value = new JsonPrimitive(in.readFloat()); break;
                case 3: value = new JsonPrimitive(in.readDouble()); break;
                case 4: value = new JsonPrimitive(in.readInt64()); break;
                case 5: value = new JsonPrimitive(in.readUInt64()); break;
                case 6: value = new JsonPrimitive(in.readSInt64()); break;
                case 7: value = new JsonPrimitive(in.readBool()); break;
                default: in.skipField(tag);
            }
        }
        return value;
    }

    @Implementation
    protected String nativeGetId() {
        return id;
    }

    @Implementation
    protected String nativeGetAttribution() {
        return "";
    }

    @Implements(GeoJsonSource.class)
    public static class ShadowGeoJsonSource extends ShadowSource {
        private List<Feature> features = new ArrayList<>();

        @Implementation
        protected void initialize(String id, Object options) {
            ((ShadowSource) this).id = id;
        }

        @Implementation
        protected void nativeSetUrl(String url) {
            this.url = url;
        }

        @Implementation
        protected String nativeGetUrl() {
            return url;
        }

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

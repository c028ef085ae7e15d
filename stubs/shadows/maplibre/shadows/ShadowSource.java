/*
 * Stand-in (Robolectric shadow) for the native peer of MapLibre's sources (Source, GeoJsonSource,
 * VectorSource), which live in libmapbox-gl.so. A source keeps its id; a GeoJSON source keeps the
 * features last set (from a collection, a feature, a geometry or a GeoJSON string) or its URL; a vector
 * source keeps its URL or tile set.
 */
package maplibre.shadows;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(Source.class)
public class ShadowSource {
    private String id;
    protected String url;

    static List<Feature> featuresOf(Source source) {
        Object shadow = Shadow.extract(source);
        return shadow instanceof ShadowGeoJsonSource ? ((ShadowGeoJsonSource) shadow).features : Collections.emptyList();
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

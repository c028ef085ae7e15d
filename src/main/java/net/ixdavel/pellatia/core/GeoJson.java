/*
 * Plain data classes shaped like GeoJSON: a FeatureCollection holds Features, and each Feature
 * pairs string properties and an optional style map with a Point or LineString geometry. Fields
 * are public and each constructor fixes the type string. Nothing here checks coordinate counts or
 * their order.
 */
package net.ixdavel.pellatia.core;

import java.util.List;
import java.util.Map;

public class GeoJson {

    /**
     * Base for geometries; type is set only by subclass constructors, so a bare Geometry keeps it
     * null.
     */
    public static class Geometry {
        public String type;
    }

    public static class Point extends Geometry {
        public List<Double> coordinates;

        public Point(List<Double> coordinates) {
            this.type = "Point";
            this.coordinates = coordinates;
        }
    }

    public static class LineString extends Geometry {
        public List<List<Double>> coordinates;

        public LineString(List<List<Double>> coordinates) {
            this.type = "LineString";
            this.coordinates = coordinates;
        }
    }

    public static class Feature {
        public String type = "Feature";
        public Map<String, String> properties;
        public Map<String, String> style;
        public Geometry geometry;

        /**
         * Leaves style null.
         */
        public Feature(Map<String, String> properties, Geometry geometry) {
            this.properties = properties;
            this.geometry = geometry;
        }

        public Feature(Map<String, String> properties, Map<String, String> style, Geometry geometry) {
            this.properties = properties;
            this.style = style;
            this.geometry = geometry;
        }
    }

    public static class FeatureCollection {
        public String type = "FeatureCollection";
        public List<Feature> features;

        public FeatureCollection(List<Feature> features) {
            this.features = features;
        }
    }
}

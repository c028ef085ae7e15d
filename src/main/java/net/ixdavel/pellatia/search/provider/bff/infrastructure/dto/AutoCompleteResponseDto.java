/*
 * Holds the parsed autocomplete reply: a list of results, each with id, label, type, an optional
 * location and an optional distance. Gson fills the private fields directly, and the getters only
 * read them.
 */
package net.ixdavel.pellatia.search.provider.bff.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson maps the "body" list of the autocomplete response. Location and distance may be missing
 * and then stay null.
 */
public class AutoCompleteResponseDto {

    /**
     * If the reply has no "body" key, this stays null rather than becoming an empty list.
     */
    @SerializedName(value = "body")
    private List<SearchResultDto> body;

    public List<SearchResultDto> getBody() {
        return body;
    }

    public static class SearchResultDto {
        @SerializedName(value = "id")
        private String id;

        @SerializedName(value = "label")
        private String label;

        @SerializedName(value = "type")
        private String type;

        @SerializedName(value = "location")
        private Location location;

        /**
         * Boxed, so an absent distance reads as null instead of 0.0.
         */
        @SerializedName(value = "distanceMeters")
        private Double distanceMeters;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public Location getLocation() {
            return location;
        }

        public Double getDistanceMeters() {
            return distanceMeters;
        }
    }

    public static class Location {
        /**
         * Primitive, so a location object that lacks this key reads 0.0, which cannot be told
         * apart from a real zero.
         */
        @SerializedName(value = "latitude")
        private double latitude;

        @SerializedName(value = "longitude")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}

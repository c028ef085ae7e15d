/*
 * Gson mapping of the place-details response, whose place data sits under a "body" object.
 */
package net.ixdavel.pellatia.search.provider.bff.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

public class PlaceResponseDto {

    @SerializedName(value = "body")
    public PlaceDto body;

    public static class PlaceDto {
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "label")
        public String label;

        @SerializedName(value = "type")
        public String type;

        @SerializedName(value = "location")
        public Location location;

        /**
         * The coordinates are primitive doubles, so a missing latitude or longitude reads as 0.0
         * rather than null.
         */
        public static class Location {
            @SerializedName(value = "latitude")
            public double latitude;

            @SerializedName(value = "longitude")
            public double longitude;
        }
    }
}

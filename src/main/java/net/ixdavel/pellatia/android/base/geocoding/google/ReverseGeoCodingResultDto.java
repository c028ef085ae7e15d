/*
 * Gson target for the geocoding JSON response. Field names match the JSON keys exactly, so
 * renaming a field stops Gson from filling it.
 */
package net.ixdavel.pellatia.android.base.geocoding.google;

public class ReverseGeoCodingResultDto {

    Entry[] results;

    String status;

    /**
     * Of these fields, GoogleMapsReverseGeoCoder reads only place_id and formatted_address, plus
     * the outer status.
     */
    public class Entry {
        Geometry geometry;
        String formatted_address;
        String place_id;
        String[] types;
        AddressComponent[] address_components;


        public class AddressComponent {

            String long_name;
            String short_name;
            String[] types;
        }

        public class Geometry {

            Location location;
            String location_type;

            public class Location {
                double lat;
                double lng;
            }
        }
    }
}

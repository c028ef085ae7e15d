/*
 * Gson deserialization target for the traffic events response. Public fields are matched to JSON
 * keys by name, with body holding the events and nested types for each event and its coordinates.
 */
package net.ixdavel.pellatia.traffic.events.provider.dto;

@SuppressWarnings("PMD")
public class ResponseDto {

    public TrafficEventDto[] body;
    public Long nextUpdateCall;

    public static class TrafficEventDto {

        public String id;

        public String updateDate;
        public String creationDate;

        public String roadNumber;
        public String segment;
        public String content;


        public String type;

        /**
         * A primitive int, so an absent priority stays 0 after parsing.
         */
        public int priority;

        public GeoPosition location;
        public GeoPosition[] line;

        public static class GeoPosition {
            public double lat;
            public double lng;
        }

    }
}

/*
 * Maps the Gson response objects into TrafficEvent domain objects one event at a time.
 * toTrafficEvents loops over the DTOs and calls convertTrafficEvent, which copies the plain text
 * fields and then runs the type, priority, time, location and line helpers. An exception from any
 * of them drops only that event. The class keeps no state and all its members are static.
 */
package net.ixdavel.pellatia.traffic.events.provider.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.traffic.events.TrafficEvent;
import net.ixdavel.pellatia.traffic.events.provider.dto.ResponseDto;

public class TrafficEventDtoConverter {

    private static final String TAG = "TrafficEventDtoConverter";

    public static List<TrafficEvent> toTrafficEvents(ResponseDto.TrafficEventDto... dtos) {

        List<TrafficEvent> result = new ArrayList<>();
        // Each entry is converted on its own: a failing DTO is logged and skipped, so the result
        // can be shorter than the input but holds no half-built events, since add runs only after
        // conversion returns.
        for (ResponseDto.TrafficEventDto dto : dtos) {
            try {
                result.add(convertTrafficEvent(dto));
            } catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }

        return result;
    }

    private static TrafficEvent convertTrafficEvent(ResponseDto.TrafficEventDto dto)
            throws Exception {

        TrafficEvent trafficEvent = new TrafficEvent();
        trafficEvent.setId(dto.id);
        trafficEvent.setRoadNumber(dto.roadNumber);
        trafficEvent.setSegment(dto.segment);
        trafficEvent.setContent(dto.content);

        trafficEvent.setType(convertType(dto));
        convertPriority(dto, trafficEvent);
        // Update time is parsed before creation time, but only creation-time failures propagate: a
        // bad updateDate leaves setUpdatedOn uncalled, while a bad creationDate drops the whole
        // event.
        convertUpdateTime(dto, trafficEvent);
        convertCreationTime(dto, trafficEvent);
        // A missing location or line object throws a NullPointerException here, which drops the
        // event in toTrafficEvents.
        convertLocation(dto, trafficEvent);
        convertLine(dto, trafficEvent);

        return trafficEvent;
    }

    private static void convertPriority(ResponseDto.TrafficEventDto dto,
                                        TrafficEvent trafficEvent) {
        // Priorities are capped at 2: a 5 becomes 2 and a 1 stays 1; values below zero pass
        // through unchanged.
        if (dto.priority > 2) {
            trafficEvent.setPriority(2);
        } else {
            trafficEvent.setPriority(dto.priority);
        }
    }

    private static void convertLine(ResponseDto.TrafficEventDto dto, TrafficEvent trafficEvent) {
        List<LatLng> line = new ArrayList<>();
        // Builds the polyline in server order, one LatLng per position; an empty array gives an
        // empty line.
        for (ResponseDto.TrafficEventDto.GeoPosition position : dto.line) {
            line.add(new LatLng(position.lat, position.lng));
        }
        trafficEvent.setLine(line);
    }

    private static Map<String, String> convertTags(ResponseDto.TrafficEventDto dto) {
        Map<String, String> tags = new HashMap<>();
        // No tags in a traffic event
        return tags;
    }

    private static TrafficEvent.Type convertType(ResponseDto.TrafficEventDto dto) {
        // Matching is case-sensitive and any unlisted string maps to NONE, while a null type
        // throws from the string switch and drops the event.
        switch (dto.type) {
            case "Closed":
                return TrafficEvent.Type.CLOSED;
            case "Roadworks":
                return TrafficEvent.Type.ROADWORKS;
            case "Accident":
                return TrafficEvent.Type.ACCIDENT;
            case "TrafficJam":
                return TrafficEvent.Type.TRAFFIC_JAM;
            case "None":
                return TrafficEvent.Type.NONE;
            default:
                return TrafficEvent.Type.NONE;
        }
    }


    private static void convertCreationTime(ResponseDto.TrafficEventDto dto,
                                            TrafficEvent trafficEvent) throws Exception {

        // Dates are parsed with minute precision using the pattern yyyy-MM-dd'T'HH:mm; a parse
        // failure here propagates and drops the event.
        trafficEvent.setCreatedOn(FormatUtils.convertTo(dto.creationDate, "yyyy-MM-dd'T'HH:mm"));
    }

    private static void convertUpdateTime(ResponseDto.TrafficEventDto dto,
                                          TrafficEvent trafficEvent) {
        // Failure only prints the stack trace, and the event is still kept.
        try {

            trafficEvent.setUpdatedOn(
                    FormatUtils.convertTo(dto.updateDate, "yyyy-MM-dd'T'HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void convertLocation(ResponseDto.TrafficEventDto dto,
                                        TrafficEvent trafficEvent) {

        trafficEvent.setLocation(new LatLng(dto.location.lat, dto.location.lng));
    }
}

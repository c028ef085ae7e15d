/*
 * Static helpers that look up a tour stop by id and summarize stop counts per state.
 */
package net.ixdavel.pellatia.trip.utils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;

public class TripUtils {

    /**
     * Returns the first stop, in the map's value order, whose id equals id ignoring case, or null
     * if none matches.
     */
    public static Tour.Stop getCheckpointById(final Tour tour, final String id) {
        for (List<Tour.Stop> stopList: tour.getStops().values()) {
            for (Tour.Stop stop: stopList) {
                if (StringUtils.equalsIgnoreCase(id, stop.getId()))
                    return stop;
            }
        }
        return null;
    }

    /**
     * Needs a list for each of the four states; e.g. 2, 0, 5 and 1 stops give "[2][0][5][1]".
     */
    public static String getCheckpointStateCountString(final Map<Tour.Stop.State, List<Tour.Stop>> countMap) {
        return String.format("[%d][%d][%d][%d]",
            countMap.get(Tour.Stop.State.INVALID).size(),
                countMap.get(Tour.Stop.State.SUSPENDED).size(),
                countMap.get(Tour.Stop.State.OPEN).size(),
                countMap.get(Tour.Stop.State.DONE).size());
    }
}

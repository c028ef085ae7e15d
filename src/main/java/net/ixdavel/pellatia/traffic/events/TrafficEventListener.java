/*
 * Callbacks for traffic event lists. The repository here calls onTrafficEventsUpdated with a copy
 * of all known events after each fetch.
 */
package net.ixdavel.pellatia.traffic.events;

import java.util.List;

public interface TrafficEventListener {
    //**********************************************************************************************
    // Public Functions
    //**********************************************************************************************

    void onTrafficEventsUpdated(List<TrafficEvent> trafficEvents);
    void onHighPriorityEventsFound(List<TrafficEvent> trafficEvents);
}

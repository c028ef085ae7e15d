/*
 * Read access to per-id navigation counts kept by an implementation.
 */
package net.ixdavel.pellatia.navigation.tracker;

import java.util.Map;

public interface RoutableNavigationCountTracker {

    Map<String, Integer> getNavigationCounts();

    int getNavigationCount(String id);
}

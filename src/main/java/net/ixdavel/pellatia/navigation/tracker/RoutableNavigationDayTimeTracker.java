/*
 * Read access to each id's average navigation hour; ids without data raise
 * NoDataAvailableException. HourOfDayProvider supplies the current hour.
 */
package net.ixdavel.pellatia.navigation.tracker;

import java.util.Map;

public interface RoutableNavigationDayTimeTracker {

    Map<String, Integer> getAverageNavigationDayTimes();

    int getAverageNavigationDayTime(String id) throws NoDataAvailableException;

    class NoDataAvailableException extends Exception {
    }

    interface HourOfDayProvider {
        int getHourOfDay();
    }
}

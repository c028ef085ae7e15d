/*
 * Keeps a per-destination estimate of the hour of day (0 to 23) at which navigation to it starts,
 * persisted as a single map. Each non-null destination-change notification takes the current hour
 * from the injected provider. If a stored hour exists for that id, it is blended with the current
 * hour; the result is written back and the whole map is stored. The blend moves the stored hour
 * halfway along the shorter way around the 24-hour clock, so evening and early-morning trips pull
 * toward midnight rather than toward noon.
 */
package net.ixdavel.pellatia.navigation.tracker;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class SimpleRoutableNavigationDayTimeTracker implements
        RoutableNavigationDayTimeTracker, OnCurrentDestinationChangedListener {

    private static final String STORED_NAVIGATION_DAY_TIMES = "stored-navigation-day-times";
    /**
     * Clock size. Valid hours are 0 to 23, and wrapping past midnight uses this as the modulus.
     */
    private static final int MAX_HOUR_OF_DAY = 24;

    private final HourOfDayProvider hourOfDayProvider;
    private Map<String, Integer> averageDayTimes = new HashMap<>();

    public SimpleRoutableNavigationDayTimeTracker(final HourOfDayProvider hourOfDayProvider) {
        this.hourOfDayProvider = hourOfDayProvider;
        loadNavigationTimes();
    }

    private void loadNavigationTimes() {
        //noinspection unchecked
        Map<String, Integer> storedNavigationDayTimes =
                (Map<String, Integer>) PersistenceManager.loadItem(STORED_NAVIGATION_DAY_TIMES);
        if (storedNavigationDayTimes != null) {
            this.averageDayTimes = storedNavigationDayTimes;
        } else {
            // With nothing loaded, the first notification for any id stores the raw current hour.
            this.averageDayTimes = new HashMap<>();
        }
    }

    private void handleRoutableChanged(@Nullable Routable currentRoutable) {
        // Every non-null notification blends again, including repeats of the same destination;
        // null notifications are ignored.
        if (currentRoutable != null) {
            final int dayTime = calculateDayTime(currentRoutable);
            averageDayTimes.put(currentRoutable.getId(), dayTime);
            storeNavigationDayTimes();
        }
    }

    private void storeNavigationDayTimes() {
        PersistenceManager.storeItem(averageDayTimes, STORED_NAVIGATION_DAY_TIMES);
    }

    private int calculateDayTime(final Routable currentRoutable) {
        int currentDayTime = hourOfDayProvider.getHourOfDay();

        if (averageDayTimes.containsKey(currentRoutable.getId())) {
            final int storedDayTime = getStoredHourOfDay(currentRoutable);
            // The -1 returned for a missing entry fails this check, and the unblended current hour
            // is kept.
            if (isValid(storedDayTime)) {
                currentDayTime = mergeDayTimes(storedDayTime, currentDayTime);
            }
        }
        return currentDayTime;
    }

    private int getStoredHourOfDay(final Routable routable) {
        try {
            return getAverageNavigationDayTime(routable.getId());
        } catch (NoDataAvailableException e) {
            GMLog.INSTANCE.e(e);
        }
        // Sentinel outside 0 to 23, so isValid rejects it.
        return -1;
    }

    private int mergeDayTimes(final int storedDayTime, final int currentDayTime) {
        final int minDelta = getMinDelta(storedDayTime, currentDayTime);
        // Integer halving truncates toward zero: a delta of 3 moves one hour and -11 moves five
        // hours back. For example, stored 8 and current 12 give a delta of 4 and a result of 10.
        return addHourOfDay(storedDayTime, minDelta / 2);
    }

    // Signed shortest distance from the stored to the current hour, wrapping around midnight if shorter.
    private int getMinDelta(final int storedDayTime, final int currentDayTime) {
        if (Math.abs(storedDayTime - currentDayTime) < (MAX_HOUR_OF_DAY / 2)) {
            return currentDayTime - storedDayTime;
        } else {
            // A difference of exactly 12 also lands here. For example, stored 22 and current 2
            // differ by 20, so the wrapped distance min(2,22)+min(22,2)=4 is used. It is positive
            // because 2 is not greater than 22, and the merge then yields (22+2)%24 = 0.
            final int wrappedDelta = Math.min(MAX_HOUR_OF_DAY - storedDayTime, storedDayTime)
                    + Math.min(MAX_HOUR_OF_DAY - currentDayTime, currentDayTime);
            return currentDayTime > storedDayTime ? -wrappedDelta : wrappedDelta;
        }
    }

    private int addHourOfDay(final int hourOfDay, final int delta) {
        // Adding 24 before the second modulus brings negative sums back into range. For example,
        // hour 1 with delta -3 gives ((-2)%24+24)%24 = 22.
        return ((hourOfDay + delta) % MAX_HOUR_OF_DAY + MAX_HOUR_OF_DAY) % MAX_HOUR_OF_DAY;
    }

    @Override
    public Map<String, Integer> getAverageNavigationDayTimes() {
        // Read-only view of the live map, so later blends show through it.
        return Collections.unmodifiableMap(this.averageDayTimes);
    }

    @Override
    public int getAverageNavigationDayTime(String id) throws NoDataAvailableException {
        // A missing id is signalled by an exception rather than a sentinel value;
        // getStoredHourOfDay turns that exception into -1.
        if (!averageDayTimes.containsKey(id)) {
            throw new NoDataAvailableException();
        }
        return averageDayTimes.get(id);
    }

    @Override
    public void onCurrentDestinationChanged(@android.support.annotation.Nullable Routable routable) {
        handleRoutableChanged(routable);
    }

    private boolean isValid(int hourOfDay) {
        return hourOfDay >= 0 && hourOfDay < MAX_HOUR_OF_DAY;
    }
}

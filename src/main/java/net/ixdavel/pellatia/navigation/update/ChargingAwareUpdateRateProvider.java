/*
 * Chooses how long to wait between route-progress updates. When SystemUtils.isCharging reports
 * true, it returns whatever the wrapped provider gives. Otherwise it picks one of two fixed
 * intervals from the distance to the next maneuver. The charging check runs on every call, so the
 * result can switch between the two paths from one update to the next.
 */
package net.ixdavel.pellatia.navigation.update;

import android.content.Context;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.pellatia.android.utils.SystemUtils;

public class ChargingAwareUpdateRateProvider implements UpdateRateProvider {

    /**
     * Used when the next maneuver is unknown or more than 100 m away, and it is the longer of the
     * two intervals (900 ms against 500 ms).
     */
    private static final Duration LOW_INTERVAL = Duration.Companion.fromMilliseconds(900);
    private static final Duration HIGH_INTERVAL = Duration.Companion.fromMilliseconds(500);

    private static final Length INTERVAL_THRESHOLD = Length.Companion.fromMeters(100.0);

    private final Context context;
    private final UpdateRateProvider updateRateProvider;

    public ChargingAwareUpdateRateProvider(Context context, UpdateRateProvider updateRateProvider) {
        this.context = context;
        this.updateRateProvider = updateRateProvider;
    }

    @Override
    public Duration getUpdateRate(RouteProgressTracker.RouteProgress routeProgress) {
        if (SystemUtils.isCharging(context)) {
            return updateRateProvider.getUpdateRate(routeProgress);
        } else {
            return getDistanceDependedUpdateRate(routeProgress);
        }
    }

    private Duration getDistanceDependedUpdateRate(RouteProgressTracker.RouteProgress routeProgress) {
        Length nextManeuverDistance = null;
        if (routeProgress != null) {
            nextManeuverDistance = routeProgress.getNextManeuver().getRemainingDistance();
        }

        // The test is strictly greater than, so 150 m gives 900 ms, exactly 100 m or 80 m gives
        // 500 ms, and a null routeProgress gives 900 ms.
        if (nextManeuverDistance == null || nextManeuverDistance.meters() > INTERVAL_THRESHOLD.meters()) {
            return LOW_INTERVAL;
        } else {
            return HIGH_INTERVAL;
        }
    }
}

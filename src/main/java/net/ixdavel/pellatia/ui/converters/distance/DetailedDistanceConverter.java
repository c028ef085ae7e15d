package net.ixdavel.pellatia.ui.converters.distance;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;

/**
 * Converts meters to more concise units for the UI
 * e.g. 1.5km -> should visually return "1.50 km"
 */

public class DetailedDistanceConverter implements DistanceConverter {

    /**
     * This implementation returns comma separated values instead of a full string
     * to enable e.g. formatting the values separately.
     * e.g. 1.56km -> { "1.56", "km" }
     */
    @Override
    public Result convert(Length input) {
        if (input == null) {
            input = Length.Companion.getZERO();
        }

        // The sign is dropped, so -1500 m formats like 1500 m; null gives "0 m".
        Length distance = Length.Companion.fromMeters(Math.abs(input.meters()));
        // All thresholds are strict: exactly 100 km gives "100.0", exactly 10 km gives "10.00",
        // and exactly 1 km falls through to "1000 m".
        if (distance.kilometers() > 100) {
            return new DistanceConverter.Result(
                    String.format(Locale.US, "%.0f", distance.kilometers()),
                    "km");
        } else if (distance.kilometers() > 10) {
            return new DistanceConverter.Result(
                    String.format(Locale.US, "%.1f", distance.kilometers()),
                    "km");
        } else if (distance.kilometers() > 1) {
            return new DistanceConverter.Result(
                    String.format(Locale.US, "%.2f", distance.kilometers()),
                    "km");
        } else {
            // The cast truncates, so 999.9 m shows as "999".
            return new DistanceConverter.Result(
                    String.format(Locale.US, "%d", (int) distance.meters()),
                    "m");
        }
    }
}

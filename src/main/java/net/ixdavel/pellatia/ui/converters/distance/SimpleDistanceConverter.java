package net.ixdavel.pellatia.ui.converters.distance;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;

/**
 * Converts meters to rounded, concise units for the UI
 * e.g. 1.5km -> should visually return "1.5 km"
 */

public class SimpleDistanceConverter implements DistanceConverter {

    public SimpleDistanceConverter() {
    }

    /**
     * This implementation returns comma separated values instead of a full string
     * to enable e.g. formatting the values separately.
     * e.g. 1.56km -> { "1.6", "km" }
     */
    @Override
    public Result convert(Length input) {
        if (input == null) {
            input = Length.Companion.getZERO();
        }

        Length distance = Length.Companion.fromMeters(Math.abs(input.meters()));
        // more than 100km
        if (distance.kilometers() > 100) {
            return new Result(
                    String.format(Locale.US, "%.0f", distance.kilometers()),
                    "km");

            // .. 10-100km
        } else if (distance.kilometers() > 10) {
            return new Result(
                    String.format(Locale.US, "%.1f", distance.kilometers()),
                    "km");
            // .. 1-10km
        } else if ((int) distance.kilometers() >= 1) {
            return new Result(
                    String.format(Locale.US, "%.1f", distance.kilometers()),
                    "km");
            // .. 950m - 1km
        } else if (distance.meters() > 950) {
            final float km = 1;
            return new Result(String.format(Locale.US, "%.1f", km), "km");
            // 100m - 950m
        } else if (distance.meters() >= 100) {
            // This rounds to the nearest 50: 124 m gives 2.48 and shows "100", while 125 m gives
            // 2.5 and shows "150".
            int roundedMeters = (int) (Math.round(distance.meters() / 50f) * 50);
            return new Result(String.format(Locale.US, "%d", roundedMeters), "m");
        } else {
            // less than 100m
            int roundedMeters = (int) (Math.round(distance.meters() / 10f) * 10);
            return new Result(String.format(Locale.US, "%d", roundedMeters), "m");
        }
    }
}

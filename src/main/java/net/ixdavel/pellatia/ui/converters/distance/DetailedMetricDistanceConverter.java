/*
 * Formats a length with more precision than MetricDistanceConverter. Above 100 km it shows no
 * decimals, above 10 km one, above 1 km two, and otherwise whole meters.
 */
package net.ixdavel.pellatia.ui.converters.distance;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;

public class DetailedMetricDistanceConverter extends MetricDistanceConverter {
    @Override
    public Result convert(Length length) {
        if (length == null) {
            length = Length.Companion.getZERO();
        }
        // Negative lengths are folded to their absolute value, after null has already been turned
        // into zero.
        length = Length.Companion.fromMeters(Math.abs(length.meters()));

        //show in km
        if (length.kilometers() > 100) {
            return new Result(String.format(Locale.getDefault(),
                    "%.0f", length.kilometers()), "km");
        } else if (length.kilometers() > 10) {
            return new Result(String.format(Locale.getDefault(),
                    "%.1f", length.kilometers()), "km");
        } else if (length.kilometers() > 1) {
            return new Result(String.format(Locale.getDefault(),
                    "%.2f", length.kilometers()), "km");
        }
        //show distance in meters
        else {
            // The int cast truncates, so 999.9 m shows as "999" m; exactly 1 km also lands here,
            // as "1000" m.
            return new Result(String.format(Locale.getDefault(),
                    "%d", ((int) (length.meters()))), "m");
        }
    }
}

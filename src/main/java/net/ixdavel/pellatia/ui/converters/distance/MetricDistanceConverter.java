/*
 * Turns a length into a rounded display value and a unit. From 1 km upward it uses kilometers with
 * at most one decimal, and below that meters rounded to steps of 50 or 10. Null is read as zero
 * and negative values as their absolute value.
 */
package net.ixdavel.pellatia.ui.converters.distance;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;

public class MetricDistanceConverter implements DistanceConverter {
    @Override
    public Result convert(Length length) {
        if (length == null) {
            length = Length.Companion.getZERO();
        }
        length = Length.Companion.fromMeters(Math.abs(length.meters()));

        //show in km
        if (length.kilometers() > 100) {
            return new Result(String.format(Locale.getDefault(),
                    "%.0f", length.kilometers()), "km");
        } else if (length.kilometers() > 10) {
            return new Result(String.format(Locale.getDefault(),
                    "%.1f", length.kilometers()), "km");
        } else if ((int) length.kilometers() >= 1) {
            return new Result(String.format(Locale.getDefault(),
                    "%.1f", length.kilometers()), "km");
        }
        //show distance in meters
        else {
            // Values above 950 m but below 1 km show as a fixed 1.0 km, with the decimal separator
            // set by the default locale.
            if (length.meters() > 950) { //round up to 1 km
                return new Result(String.format(Locale.getDefault(),
                        "%.1f", 1.0f), "km");
            } else if (length.meters() >= 100) {
                // checking for length >= 100 instead of length > 100, to ensure that a value of 100 gets
                // rounded to the nearest 50-meters as well
                int distance = (int) (Math.round(length.meters() / 50) * 50);

                return new Result(String.format(Locale.getDefault(),
                        "%d", distance), "m");
            } else {

                // Below 100 m the value rounds to the nearest 10, so 42 m gives 40.
                int distance = (int) (Math.round(length.meters() / 10) * 10);

                return new Result(String.format(Locale.getDefault(),
                        "%d", distance), "m");
            }
        }
    }
}

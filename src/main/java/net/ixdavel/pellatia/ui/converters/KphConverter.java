/*
 * Formats a speed in metres per second as whole km/h; null counts as zero and a negative value
 * throws.
 */
package net.ixdavel.pellatia.ui.converters;

import java.util.Locale;

@Deprecated
public class KphConverter implements IValueConverter<Double, String> {

    @Override
    public String convert(Double value) {
        if (value == null) {
            value = 0d;
        }
        if (value < 0) {
            throw new IllegalArgumentException("Value must be positive");
        }

        // we need kmph not mps
        value = value * 3.6d;

        // The cast truncates rather than rounds: 2.9 m/s becomes 10.44 and prints "10 km/h".
        return String.format(Locale.US, "%d km/h", (int) (double) value);
    }
}

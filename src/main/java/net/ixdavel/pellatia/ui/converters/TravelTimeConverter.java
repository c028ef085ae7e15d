/*
 * Formats a millisecond value as a time of day in the medium style of the device default locale,
 * rather than the app locale that ArrivalTimeConverter uses.
 */
package net.ixdavel.pellatia.ui.converters;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class TravelTimeConverter implements IValueConverter<Long, String> {

    @Override
    public String convert(Long value) {
        Date date = new Date(value);
        Locale locale = Locale.getDefault();
        return DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(date);
    }

}

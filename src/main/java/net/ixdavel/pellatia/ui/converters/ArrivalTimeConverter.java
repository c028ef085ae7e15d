/*
 * Formats an epoch timestamp in milliseconds as a time of day in the app locale from
 * PellatiaApplication.getLocale(), reading null as 0. convert uses the locale's short time style.
 * The static helpers use a fixed 24-hour pattern for any non-English language and the locale's own
 * style for English, then cut off everything from the first "vor" or "nac" marker. convertWithUnit
 * splits the short result into a time and a suffix.
 */
package net.ixdavel.pellatia.ui.converters;

import android.util.Pair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.app.PellatiaApplication;

public class ArrivalTimeConverter implements IValueConverter<Long, String> {

    /**
     * These are cut markers: the formatted time is truncated at the first occurrence of either one
     * and then trimmed.
     */
    private static final String VORMITTAG = "vor";
    private static final String NACHMITTAG = "nac";

    @Override
    public String convert(Long value) {
        Date date = new Date(value == null ? 0L : value);
        final Locale locale = PellatiaApplication.getLocale();

        return DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date);
    }

    public static String convertToString(Long value) {
        Date date = new Date(value == null ? 0L : value);

        Locale locale = PellatiaApplication.getLocale();
        String formattedTime;
        // Only the language is compared, so every English country variant takes the locale-style
        // branch.
        if (!locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            //24-hour format
            formattedTime = new SimpleDateFormat("HH:mm").format(date);
        } else {
            //English date
            formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date);
        }

        // Any exception during the cutting is logged, and the text formatted so far is returned.
        try {

            if (formattedTime.contains(VORMITTAG)) {
                formattedTime = formattedTime.substring(0, formattedTime.indexOf(VORMITTAG));
                formattedTime = formattedTime.trim();
            }

            if (formattedTime.contains(NACHMITTAG)) {
                formattedTime = formattedTime.substring(0, formattedTime.indexOf(NACHMITTAG));
                formattedTime = formattedTime.trim();
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        // Unlike convertToDetailedString, the short result is lowercased, so an English "3:45 PM"
        // becomes "3:45 pm".
        return formattedTime.toLowerCase(Locale.US);

    }

    public static Pair<String, String> convertWithUnit(long value) {
        // Splits on single spaces, so "3:45 pm" gives ("3:45", "pm") and "15:45" gives ("15:45",
        // ""); any parts after the second are dropped.
        final String[] parts = convertToString(value).split(" ");
        if (parts.length > 1) {
            return new Pair<>(parts[0], parts[1]);
        } else {
            return new Pair<>(parts[0], "");
        }
    }

    public static String convertToDetailedString(Long value) {
        Date date = new Date(value == null ? 0L : value);
        Locale locale = PellatiaApplication.getLocale();

        String formattedTime;
        // Same branching as convertToString but with seconds, for example "15:45:07", and without
        // lowercasing.
        if (!locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            //24-hour format
            formattedTime = new SimpleDateFormat("HH:mm:ss").format(date);
        } else {
            //English date
            formattedTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(date);
        }

        try {
            if (formattedTime.contains(VORMITTAG)) {
                formattedTime = formattedTime.substring(0, formattedTime.indexOf(VORMITTAG));
                formattedTime = formattedTime.trim();
            }

            if (formattedTime.contains(NACHMITTAG)) {
                formattedTime = formattedTime.substring(0, formattedTime.indexOf(NACHMITTAG));
                formattedTime = formattedTime.trim();
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        return formattedTime;

    }
}

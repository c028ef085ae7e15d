/*
 * Splits a stop's label into a list entry title and subtitle, and exposes one shared instance.
 * Subclasses reuse both methods for their own output.
 */
package net.ixdavel.pellatia.formatter.listentry;

import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;

public class DefaultStopListEntryFormatter implements net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter<Tour.Stop> {

    private static final net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter instance = new DefaultStopListEntryFormatter();

    public static net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter getInstance() {
        return instance;
    }

    protected DefaultStopListEntryFormatter() {

    }

    @Override
    public CharSequence getFormattedTitle(Tour.Stop stop) {
        // The title is the text before the first comma, e.g. "Main St 5, 1010 Vienna, AT" gives
        // "Main St 5".
        return stop == null ? "" : StringUtils.capitalize(stop.getLabel().split(",")[0]).trim();
    }

    @Override
    public CharSequence getFormattedSubTitle(Tour.Stop stop) {
        // The subtitle is everything after the first ", ", here "1010 Vienna, AT". A null stop or
        // a label without ", " throws, and the result is empty text.
        try {
            String[] split = stop.getLabel().split(", ", 2);
            return split[1];
        } catch (Exception e) {
            return StringUtils.empty();
        }
    }
}

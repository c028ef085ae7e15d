/*
 * Formats stop list entries. The title is the whole capitalized, trimmed label, whereas the parent
 * cuts the label at the first comma. The subtitle is the parent's subtitle, prefixed with the
 * stop's ZUSATZINFO data entry when that entry is present. A single lazily created instance is
 * shared.
 */
package net.ixdavel.pellatia.formatter.listentry;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.utils.CourierUtils;

public class AustrianPostListEntryFormatter extends DefaultStopListEntryFormatter {
    private final static String ZUSATZINFO = "ZUSATZINFO";

    private AustrianPostListEntryFormatter() {
    }

    private static AustrianPostListEntryFormatter instance;

    public static net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter getInstance() {
        if (instance == null) {
            instance = new AustrianPostListEntryFormatter();
        }
        return instance;
    }

    @Override
    public CharSequence getFormattedTitle(Tour.Stop stop) {
        return stop!=null ? StringUtils.capitalize(stop.getLabel()).trim() : "";
    }

    @Override
    public CharSequence getFormattedSubTitle(Tour.Stop stop) {
        if (stop != null){
            CharSequence formattedSubTitle = super.getFormattedSubTitle(stop);
            try {
                // Example: the label "Main St 5, 1010 Vienna" with data "Gate B" gives "Gate B •
                // 1010 Vienna". An exception while reading the data is logged, and the plain
                // subtitle is kept.
                if (CourierUtils.containsData(stop, ZUSATZINFO)) {
                    return String.format("%s • %s", CourierUtils.getData(stop, ZUSATZINFO), formattedSubTitle);
                }
            } catch (Exception e){
                GMLog.INSTANCE.e(e);
            }
            return formattedSubTitle;
        }
        return StringUtils.empty();
    }
}

/*
 * Formats ListEntry titles and subtitles for display. It offers one shared instance, and its
 * protected constructor lets subclasses extend it. A null item yields an empty string for both
 * fields, and attachString lets subclasses join two parts with a bullet separator.
 */
package net.ixdavel.pellatia.android.base.formatter.listentry;

import net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter;
import net.ixdavel.pellatia.android.base.ui.ListEntry;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class SimpleListEntryFormatter implements ListEntryFormatter<ListEntry> {

    /**
     * Built once in the static initializer, so getInstance returns the same object every time.
     */
    private static final ListEntryFormatter instance;

    static {
        instance = new SimpleListEntryFormatter();
    }

    public static ListEntryFormatter getInstance() {

        return instance;
    }

    protected SimpleListEntryFormatter() {

    }

    @Override
    public String getFormattedTitle(final ListEntry item) {

        String ret = "";

        if (item != null) {

            final String title = item.getTitle();
            ret = StringUtils.capitalize(title).trim();
        }

        return ret;
    }

    @Override
    public CharSequence getFormattedSubTitle(final ListEntry item) {

        CharSequence ret = "";

        if (item != null) {

            // Requires getSubTitle to return non-null text.
            ret = item.getSubTitle().trim();
        }

        return ret;
    }

    /**
     * For example, ("Berlin", "2 km") gives "Berlin • 2 km". An empty or null second part returns
     * first unchanged, even if first is empty too. An empty first part returns second. %s uses
     * toString, so any text styling on the parts is lost in the joined result.
     */
    protected CharSequence attachString(CharSequence first, CharSequence second) {

        CharSequence ret;

        if (StringUtils.isNullOrEmpty(second)) {

            ret = first;

        } else if (StringUtils.isNullOrEmpty(first)) {

            ret = second;

        } else {

            ret = String.format("%s \u2022 %s", first, second);
        }

        return ret;
    }
}

package net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure;

/**
 * This interface represents classes which are responsible for preparing the data for the specific
 * {@link ViewHolder} and its fields.
 * Example:
 * .
 * vh.setTitle(formatter.getFormattedTitle(item)).setSubtitle(formatter.getFormattedSubTitle
 * (item)).
 */
@Deprecated
public interface ListEntryFormatter<T> {

    /**
     * Formats the given component for a title-field.
     *
     * @param item The item component.
     * @return a prepared string for the title-field.
     */
    CharSequence getFormattedTitle(T item);

    /**
     * Formats the given component for a subtitle-field.
     *
     * @param item The item component.
     * @return a prepared string for the subtitle-field of the ViewHolder.
     */
    CharSequence getFormattedSubTitle(T item);
}

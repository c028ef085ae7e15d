/*
 * An abstract list-entry formatter that adds icon lookup to the plain title and subtitle
 * formatting. Subclasses must implement getIcon.
 */
package net.ixdavel.pellatia.android.base.formatter.listentry;

import net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.IconListEntryFormatter;

public abstract class RichListEntryFormatter extends SimpleListEntryFormatter implements IconListEntryFormatter {

}

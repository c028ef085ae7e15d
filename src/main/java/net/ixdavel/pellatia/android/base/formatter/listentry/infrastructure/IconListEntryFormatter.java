package net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure;

import android.graphics.drawable.Drawable;

import net.ixdavel.pellatia.android.base.ui.ListEntry;

/**
 * This interface provides a drawable for a given item.
 */
@Deprecated
public interface IconListEntryFormatter {

    Drawable getIcon(ListEntry item);
}

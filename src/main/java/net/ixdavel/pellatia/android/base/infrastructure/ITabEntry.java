package net.ixdavel.pellatia.android.base.infrastructure;

import android.content.Context;

/**
 * Indicates that this object is a single tab in a possible tab entry.
 */
public interface ITabEntry {

    /**
     * The title is asked for with a context on each call rather than being fixed.
     */
    String getTitle(Context context);

    int[] getIcon();

    void onTabSelected();
}

package net.ixdavel.pellatia.android.base.infrastructure;

import net.ixdavel.pellatia.android.base.ui.ListEntry;

/**
 * Callback interface for provider of list entries that can be clicked.
 */
@Deprecated
public interface ListEntryProvider {

    /**
     * Called on click onto a list entry from this provider.
     * @param entry the clicked list entry
     * @return true if this click should be consumed and not bother other providers
     */
     boolean onListEntryClick(ListEntry entry);
}

/*
 * Declares a generic item store keyed by string identifier that saves, loads, checks and deletes
 * single items or lists. It lets callers register and remove listeners, which take the identifier
 * of a changed item.
 */
package net.ixdavel.pellatia.persistence.infrastructure;

import java.util.List;

public interface PersistenceProvider {

    <A> boolean storeItem(A item, String identifier);

    <A> void addItems(String identifier, A... item) throws Exception;

    <A> boolean storeItems(List<A> items, String identifier);

    <A> A loadItem(String identifier);

    <A> List<A> loadItems(String identifier);

    boolean hasItem(String identifier);

    void deleteItem(String identifier);

    void registerItemChangedListener(OnPersistedItemChangedListener onPersistedItemChangedListener);

    void unregisterItemChangedListener(OnPersistedItemChangedListener onPersistedItemChangedListener);

    void unregisterAllListeners();

    /**
     * Callback that receives only the identifier of the changed item, so a listener must load the
     * item again to see its new value.
     */
    interface OnPersistedItemChangedListener {

        void onPersistedItemChanged(String identifier);
    }
}

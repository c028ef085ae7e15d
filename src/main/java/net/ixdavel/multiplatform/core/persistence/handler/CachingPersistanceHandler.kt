/*
 * Puts an in-memory map in front of another PersistenceHandler so that repeated loads of an id
 * skip the wrapped store. Writes and deletes go to the wrapped handler first, and the map follows:
 * store caches an item only after a successful write, load fills the map on a miss, and delete
 * clears the entry. Listeners are kept in this class's own set and fire after a successful store,
 * or after a delete of an id that existed.
 */
package net.ixdavel.multiplatform.core.persistence.handler

import java.io.Serializable
import net.ixdavel.multiplatform.core.persistence.PersistenceHandler

class CachingPersistanceHandler(
    private val persistenceHandler: PersistenceHandler
) : PersistenceHandler {

    ///////////////////////////////////////////////////////////////////////////
    // State
    ///////////////////////////////////////////////////////////////////////////

    private val cache = mutableMapOf<String, Serializable>()

    ///////////////////////////////////////////////////////////////////////////
    // Store
    ///////////////////////////////////////////////////////////////////////////

    override fun store(id: String, item: Serializable): Boolean {
        val stored = persistenceHandler.store(id, item)
        if (stored) {
            cache[id] = item
            onItemChangedListeners.forEach { listener -> listener.onItemChanged(id) }
        }
        return stored
    }

    override fun <A : Serializable> load(id: String): A? {
        // Cached values are never null, so a key hit always means a value. A null from the wrapped
        // handler is not cached, so the next call asks the wrapped handler again.
        val item: Serializable? = if (cache.containsKey(id)) {
            cache[id]
        } else {
            persistenceHandler.load<Serializable>(id)?.also { item -> cache[id] = item }
        }

        // The cast is unchecked, so a wrong A surfaces as a ClassCastException only where the
        // caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return item as A?
    }

    override fun hasItem(id: String): Boolean {
        return cache.containsKey(id) || persistenceHandler.hasItem(id)
    }

    override fun delete(id: String) {
        // Listeners fire if the id was cached or held by the wrapped handler.
        val removed = cache.remove(id) != null || persistenceHandler.hasItem(id)
        // The existence check must run before this delete, because afterwards the wrapped handler
        // no longer reports the id.
        persistenceHandler.delete(id)
        if (removed) {
            onItemChangedListeners.forEach { listener -> listener.onItemChanged(id) }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // On item changed listeners
    ///////////////////////////////////////////////////////////////////////////

    private val onItemChangedListeners = mutableSetOf<PersistenceHandler.OnItemChangedListener>()

    override fun addOnItemChangedListener(onItemChangedListener: PersistenceHandler.OnItemChangedListener) {
        onItemChangedListeners.add(onItemChangedListener)
    }

    override fun removeOnItemChangedListener(onItemChangedListener: PersistenceHandler.OnItemChangedListener) {
        onItemChangedListeners.remove(onItemChangedListener)
    }

}

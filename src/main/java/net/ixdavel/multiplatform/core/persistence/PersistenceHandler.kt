/*
 * Sets the contract PersistenceDelegate forwards to: keyed store, load, existence check and
 * delete, plus listeners that receive the key of a changed item.
 */
package net.ixdavel.multiplatform.core.persistence

import java.io.Serializable

/**
 * Abstracts reading and writing data to the host system.
 */
interface PersistenceHandler {

    /**
     * PersistenceDelegate.store returns this result unchanged.
     */
    fun store(id: String, item: Serializable): Boolean

    fun <A : Serializable> load(id: String): A?

    fun hasItem(id: String): Boolean

    fun delete(id: String)

    fun addOnItemChangedListener(onItemChangedListener: OnItemChangedListener)

    fun removeOnItemChangedListener(onItemChangedListener: OnItemChangedListener)

    interface OnItemChangedListener {

        fun onItemChanged(id: String)
    }
}

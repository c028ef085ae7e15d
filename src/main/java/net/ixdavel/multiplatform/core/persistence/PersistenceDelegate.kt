/*
 * Exposes one global entry point for key-value persistence and forwards each call to the
 * PersistenceHandler passed to init. init must run first, because both fields are lateinit. The
 * resource-ID overloads turn the ID into a key through the weakly held Context. Once that Context
 * is gone, they return false or null, or do nothing.
 */
package net.ixdavel.multiplatform.core.persistence

import android.content.Context
import androidx.annotation.StringRes
import java.io.Serializable
import java.lang.ref.WeakReference

object PersistenceDelegate {

    /**
     * Held weakly, so this singleton does not stop the Context from being collected.
     */
    private lateinit var context: WeakReference<Context>
    private lateinit var persistenceProvider: PersistenceHandler

    /**
     * Calling init again replaces both the Context and the handler for all later calls.
     */
    fun init(context: Context, persistenceProvider: PersistenceHandler) {
        PersistenceDelegate.context = WeakReference(context)
        PersistenceDelegate.persistenceProvider = persistenceProvider
    }

    fun store(id: String, item: Serializable) = persistenceProvider.store(id, item)

    fun store(@StringRes stringRes: Int, item: Serializable): Boolean {
        val context = context.get()

        return if (context != null) {
            // For example, a resource whose text is "user" is stored under the key "user".
            val id = context.getString(stringRes)
            store(id, item)
        } else false
    }


    /**
     * The cast to A is unchecked, so an item of another type fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A> load(id: String): A? = persistenceProvider.load<Serializable>(id) as A?

    fun <A> load(@StringRes stringRes: Int): A? {
        val context = context.get()
        return if (context != null) {
            val id = context.getString(stringRes)
            load<A>(id)
        } else null
    }

    fun hasItem(id: String) = persistenceProvider.hasItem(id)

    fun hasItem(@StringRes stringRes: Int): Boolean {
        val context = context.get()

        return if (context != null) {
            val id = context.getString(stringRes)
            hasItem(id)
        } else false
    }

    fun delete(id: String) {
        persistenceProvider.delete(id)
    }

    fun delete(@StringRes stringRes: Int) {
        val context = context.get()

        if (context != null) {
            val id = context.getString(stringRes)
            persistenceProvider.delete(id)
        }
    }

    fun addOnItemChangedListener(onItemChangedListener: PersistenceHandler.OnItemChangedListener) {
        persistenceProvider.addOnItemChangedListener(onItemChangedListener)
    }

    fun removeOnItemChangedListener(onItemChangedListener: PersistenceHandler.OnItemChangedListener) {
        persistenceProvider.removeOnItemChangedListener(onItemChangedListener)
    }

}

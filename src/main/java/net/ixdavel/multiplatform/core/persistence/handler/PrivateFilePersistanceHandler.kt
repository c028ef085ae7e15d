/*
 * Persists each item with Java serialization into an app-private file named by the id, and reads
 * it back the same way. Failures are logged and turned into false or null instead of being thrown.
 * Listeners hear about an id only after a write completes or a file is actually removed. hasItem
 * reuses load, so an item counts as existing only if it can be read back.
 */
package net.ixdavel.multiplatform.core.persistence.handler

import android.content.Context
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.persistence.PersistenceHandler

class PrivateFilePersistanceHandler(private val context: Context) : PersistenceHandler {

    ///////////////////////////////////////////////////////////////////////////
    // Store
    ///////////////////////////////////////////////////////////////////////////

    override fun store(id: String, item: Serializable): Boolean {
        return try {
            // MODE_PRIVATE replaces any existing file for the id, and use closes both streams even
            // when writeObject throws.
            context.openFileOutput(id, Context.MODE_PRIVATE).use { fos ->
                ObjectOutputStream(fos).use { outputStream -> outputStream.writeObject(item) }
            }
            onItemChangedListeners.forEach { listener -> listener.onItemChanged(id) }
            true
        } catch (ex: Exception) {
            GMLog.e(ex)
            false
        }
    }

    override fun <A : Serializable> load(id: String): A? {
        return try {
            // A missing file or an unreadable object ends in the catch and yields null. The cast
            // to A is erased, so a wrong type shows up only at the caller.
            context.openFileInput(id).use { fis ->
                @Suppress("UNCHECKED_CAST")
                ObjectInputStream(fis).use { inputStream -> inputStream.readObject() as A }
            }
        } catch (ex: Exception) {
            GMLog.e(ex.toString())
            null
        }
    }

    override fun hasItem(id: String): Boolean {
        // This deserializes the whole file, so a file that is present but cannot be read counts as
        // absent.
        return load<Serializable>(id) != null
    }

    override fun delete(id: String) {
        if (context.deleteFile(id)) onItemChangedListeners.forEach { listener -> listener.onItemChanged(id) }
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

/*
 * Builds the persistence stack over the Robolectric application's files and stands for a restart
 * by calling initialize again with a fresh cache, so loads after that have to come from the files.
 * The first test stores, appends and deletes while watching the change listener. The second cuts a
 * stored file in half and checks that a failing append leaves its bytes untouched, and the third
 * expects storing a plain object to throw. Listeners are removed after each test so one test's
 * listener records nothing of another's changes.
 */
package net.ixdavel.pellatia.persistence

import android.app.Application

import net.ixdavel.pellatia.android.base.persistence.AndroidPersistence

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Local persistence as the application wires it (PersistenceModule: a cache over file storage,
 * handed to PersistenceManager): what is stored survives a restart, and deleting forgets it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistenceManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Called at the start of each test and again for each restart; every call builds a new wrapper
     * and storage object over the same application context.
     */
    private fun startApp() = PersistenceManager.initialize(CacheablePersistenceWrapper(AndroidPersistence(context)))

    @After
    fun tearDown() = PersistenceManager.unregisterAllListeners()

    @Test
    fun storedItemsSurviveARestartAndAreGoneAfterDelete() {
        startApp()
        val changed = mutableListOf<String>()
        // The listener receives the key of each changed item; the check below only needs both keys
        // present, in any order and with repeats allowed.
        PersistenceManager.registerItemChangedListener { changed.add(it) }
        PersistenceManager.storeItem(hashMapOf("tour" to "T-1", "stop" to "Main St 1"), "current_tour")
        PersistenceManager.storeItems(listOf("A", "B"), "favourites")
        // addItems appends to the list stored under the key, so the list read back after the
        // restart is A, B, C.
        PersistenceManager.addItems("favourites", "C")
        assertTrue(changed.containsAll(listOf("current_tour", "favourites")))

        startApp() // a new cache over the same files, as after a restart
        assertEquals(hashMapOf("tour" to "T-1", "stop" to "Main St 1"), PersistenceManager.loadItem<Map<String, String>>("current_tour"))
        assertEquals(listOf("A", "B", "C"), PersistenceManager.loadItems<String>("favourites"))

        // hasItem is checked before the restart and loadItem after it, so the delete has to reach
        // both the cache and the file.
        PersistenceManager.deleteItem("current_tour")
        assertFalse(PersistenceManager.hasItem("current_tour"))
        startApp()
        assertNull(PersistenceManager.loadItem<Any>("current_tour"))
    }

    @Test
    fun addingToAStoredListThatCannotBeReadKeepsItsFile() {
        startApp()
        PersistenceManager.storeItems(listOf("A", "B"), "favourites")
        val file = context.getFileStreamPath("favourites")
        // Keeps the first half of the bytes, e.g. 40 of 80, so the file still exists but no longer
        // holds a complete list.
        val unreadable = file.readBytes().let { it.copyOf(it.size / 2) } // cut short, as by a crash while writing
        file.writeBytes(unreadable)

        startApp()
        // The append has to read the stored list first; that read fails, and the assertion below
        // requires the file to hold the same truncated bytes afterwards.
        assertThrows(Exception::class.java) { PersistenceManager.addItems("favourites", "C") }
        assertArrayEquals(unreadable, file.readBytes())
    }

    @Test(expected = RuntimeException::class)
    fun anItemThatCannotBeSerializedIsRefused() {
        startApp()
        // A bare Any() carries no data of its own; the test passes only if storeItem throws a
        // RuntimeException or a subclass of it.
        PersistenceManager.storeItem(Any(), "not_serializable")
    }
}

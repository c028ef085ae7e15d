/*
 * Checks how a DefaultGrowlRepository feeds a GrowlFragment. The fragment sits in a generated
 * container of a bare FragmentActivity and is registered as the repository's update listener. The
 * repository posts its updates through a main-looper Handler. That is why every test idles the
 * main looper before reading the fragment's list adapter and visibility.
 */
package net.ixdavel.pellatia.growl

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

import java.util.concurrent.TimeUnit

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Status growls (B2) as the map screen joins them (initFragments): the repository feeds the
 * growl fragment, a tap closes a closeable growl, and auto-close growls go away by themselves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GrowlFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Updates are posted to the main looper, so the fragment sees nothing until idle() or
     * idleFor() runs the queue.
     */
    private val repository = DefaultGrowlRepository(Handler(Looper.getMainLooper()))
    private val fragment = GrowlFragment()

    /**
     * Runs after the property initializers above, in declaration order, so activity, repository
     * and fragment already exist. commitNow attaches the fragment synchronously, so its view
     * exists before the listener is registered.
     */
    init {
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        repository.setGrowlUpdateListener(fragment)
    }

    /**
     * A getter, so each access looks the list up again in the fragment's current view.
     */
    private val listView get() = fragment.requireView().findViewById<ListView>(R.id.growl_list_view)

    /**
     * Returns the builder unbuilt so a test can add auto-close settings before calling build().
     */
    private fun growl(title: String) = GrowlRepository.GrowlBuilder.getNewInstance()
        .setTitle(title)
        .setIconResource(R.drawable.ic_round_priority_high_24)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun growlIsShownAndATapDismissesIt() {
        repository.addGrowl(growl("GPS is disabled").build())
        idle()

        assertEquals(View.VISIBLE, fragment.requireView().visibility)
        assertEquals(1, listView.adapter.count)
        val row = listView.adapter.getView(0, null, listView)
        assertEquals("GPS is disabled", row.findViewById<TextView>(R.id.title).text.toString())

        // Clicking row 0 closes the growl. With the list empty, the whole fragment view turns
        // GONE, not only the row.
        listView.performItemClick(row, 0, 0)
        idle()
        assertEquals(0, listView.adapter.count)
        assertEquals(View.GONE, fragment.requireView().visibility)
    }

    @Test
    fun autoCloseGrowlDisappearsAfterItsDurationAndDuplicatesAreNotShownTwice() {
        val acquiring = growl("Acquiring GPS").setAutoClose(true).setAutoCloseDuration(3000).build()
        repository.addGrowl(acquiring)
        // The same growl instance is added twice, and the adapter still counts one row.
        repository.addGrowl(acquiring)
        idle()
        assertEquals(1, listView.adapter.count)

        // Advances the looper clock by 3 s, matching the 3000 ms auto-close duration, so the
        // delayed removal runs. Afterwards the repository no longer holds the growl and the list
        // is empty.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(!repository.containsGrowl(acquiring))
        assertEquals(0, listView.adapter.count)
    }
}

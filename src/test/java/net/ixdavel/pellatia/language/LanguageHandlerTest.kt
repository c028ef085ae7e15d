/*
 * Opens the language dialog on a themed Host activity. It checks that the dialog lists 19 rows and
 * that row 4 shows the Polish menu title. Clicking that row, then idling the main looper, must
 * pass exactly "pl" to the callback.
 */
package net.ixdavel.pellatia.language

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import net.ixdavel.pellatia.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The language switch of the map screen's menu: the dialog lists the languages by name and hands
 * the chosen row's language code to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageHandlerTest {

    /**
     * A static nested activity that Robolectric can instantiate. It sets the AppCompat theme
     * before super.onCreate so the AppCompat dialog can inflate.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun chosenLanguageCodeReachesTheCaller() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val chosen = mutableListOf<String>()

        LanguageHandler.showLanguageSelectionDialog(host) { chosen += it }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        assertEquals(19, list.adapter.count)
        // Builds row 4 straight from the adapter, without laying out the list.
        val row = list.adapter.getView(4, null, list)
        assertEquals(host.getString(R.string.menu_title_polish_pl), row.findViewById<TextView>(R.id.languageItemTextView).text.toString())

        // Clicks row 4 with the adapter's own id. idle() then runs anything posted to the main
        // looper before the callback's result is read.
        list.performItemClick(row, 4, list.adapter.getItemId(4))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pl"), chosen)
    }
}

/*
 * Starts the preference stack with AndroidPreference loaded from the settings XML and wrapped in
 * RemotePreferenceProvider, then reads values through the global PreferenceManager. The remote
 * file comes from an OnlineFileLoader whose load returns the text each test passes in. Because the
 * provider's task runner runs each task inline, the values can be read right after start.
 */
package net.ixdavel.pellatia.android.base.persistence

import android.app.Application

import java.io.File

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.media.OnlineFileLoader
import net.ixdavel.pellatia.persistence.PreferenceManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

import net.ixdavel.pellatia.feature.navigation.R as NavigationR

/**
 * Preferences as the application starts them (initPersistence): the defaults of the settings XML
 * are readable through PreferenceManager, and the remote preference file overrides them for
 * lookups by key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidPreferenceTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start(remoteFile: String) {
        val androidPreference = AndroidPreference().apply { init(context, R.xml.preferences_overview) }
        val loader = object : OnlineFileLoader {
            override suspend fun downloadFile(filename: String, downloadPath: String): File? = null
            override fun load(filename: String) = remoteFile
        }
        // The first argument runs each task on the calling thread, so the remote file is loaded
        // before start returns.
        PreferenceManager.initialize(RemotePreferenceProvider({ it.run() }, loader, androidPreference, "preferences/app.csv"))
    }

    /**
     * PreferenceManager is global, so it is torn down after each test before the next test
     * initializes it again.
     */
    @After
    fun tearDown() = PreferenceManager.tearDown()

    @Test
    fun settingsXmlDefaultsAreReadAfterStart() {
        // An empty remote file leaves only the XML defaults, where the audio setting is true.
        start("")
        assertTrue(PreferenceManager.getBoolean(NavigationR.string.key_settings_audio_enabled))
    }

    @Test
    fun remoteValuesOverrideKeyLookupsButNotResourceLookups() {
        // Each line is a key and a value separated by a semicolon. The line without a separator
        // must not stop the lines after it, as zoom_offset still reads 3.0.
        start("settings_audio_enabled;false\nno separator here\nzoom_offset;3")
        assertFalse(PreferenceManager.getBoolean("settings_audio_enabled"))
        assertEquals(3.0f, PreferenceManager.getFloat("zoom_offset"), 0f)
        // resource-id lookups go to the local settings only
        assertTrue(PreferenceManager.getBoolean(NavigationR.string.key_settings_audio_enabled))
    }
}

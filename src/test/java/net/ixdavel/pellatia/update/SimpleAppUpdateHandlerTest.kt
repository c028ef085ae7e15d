/*
 * Tests that SimpleAppUpdateHandler tells its AppUpdateInfoHandler about an update only once the
 * update manager offers one. The handler gets three things: the manager from
 * AppUpdateManagerFactory, an info handler that records each display call as a string in shown,
 * and a context provider that has the application but no activity context. The test runs a check
 * and drains the main looper so the manager's answer reaches the handler. It then flags an update
 * on the manager and checks again.
 */
package net.ixdavel.pellatia.update

import android.app.Application
import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The update check the map screen runs on resume. The Play stand-in answers "no update", so
 * no growl appears; once the store offers a version, the "update available" growl is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleAppUpdateHandlerTest {

    /**
     * Records one entry per display call, "available" or "installable", so the assertions see both
     * which call came and how often.
     */
    private val shown = mutableListOf<String>()
    private val appUpdateManager = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication())
    private val handler = SimpleAppUpdateHandler(appUpdateManager, object : AppUpdateInfoHandler {
        override fun displayAppUpdateAvailableInfo(onClickRunnable: Runnable) { shown += "available" }
        override fun displayAppUpdateInstallableInfo(onClickRunnable: Runnable) { shown += "installable" }
    }, object : ContextProvider {
        override fun getApplicationContext(): Context = RuntimeEnvironment.getApplication()
        override fun getActivityContext(): Context? = null
    })

    @Test
    fun noGrowlWithoutUpdateAndOneWhenAnUpdateIsOffered() {
        handler.performAppUpdateCheck()
        // Runs the queued main-thread tasks so the check's result is delivered before the
        // assertion; without it the assertion could pass before any answer arrived.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), shown)

        (appUpdateManager as FakeAppUpdateManager).setUpdateAvailable(4000)
        handler.performAppUpdateCheck()
        ShadowLooper.idleMainLooper()
        // Exactly one entry: the first check added nothing, and the second showed the available
        // info rather than the installable one.
        assertEquals(listOf("available"), shown)
    }
}

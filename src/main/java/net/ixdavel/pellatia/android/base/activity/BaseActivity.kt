/*
 * Tracks whether the activity is in the foreground and registers it as the application's current
 * activity while resumed. It relays start, resume, pause and destroy to registered listeners after
 * the framework call. It also adds helpers for launching intents only when some activity handles
 * them, registering receivers with an export flag, keeping the screen on and posting delayed work
 * to the main thread.
 */
package net.ixdavel.pellatia.android.base.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.BaseApplication

abstract class BaseActivity : AppCompatActivity() {
    private val lifeCycleListeners = ArrayList<LifeCycleListener>()
    /**
     * Set true in onStart and onResume and false in onPause and onDestroy, so a paused but still
     * visible activity reads false.
     */
    var active = false
        private set
    /**
     * Only recreate sets this and nothing here clears it, so once true it stays true for this
     * instance.
     */
    var isRecreateTriggered: Boolean = false
        private set

    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whichever
     * thread posts them.
     */
    private val handler = Handler(Looper.getMainLooper())

    protected val baseApplication: BaseApplication
        get() = application as BaseApplication

    override fun onStart() {
        active = true
        super.onStart()
        for (listener in lifeCycleListeners) {
            listener.onStart()
        }
    }

    override fun onResume() {
        active = true
        super.onResume()
        baseApplication.currentActivity = this
        for (listener in lifeCycleListeners) {
            listener.onResume()
        }
    }

    override fun onPause() {
        active = false
        super.onPause()
        for (listener in lifeCycleListeners) {
            listener.onPause()
        }
    }

    override fun onDestroy() {
        // Clears the reference only if it still points here, so destroying an older activity does
        // not unregister a newer one already resumed.
        if (baseApplication.currentActivity == this) {
            baseApplication.currentActivity = null
        }
        active = false
        super.onDestroy()
        for (listener in lifeCycleListeners) {
            listener.onDestroy()
        }
        // Emptying the list after the last callback stops further notifications and lets listeners
        // be released with the finished activity.
        lifeCycleListeners.clear()
    }

    fun addLifeCycleListener(lifeCycleListener: LifeCycleListener) {
        // A listener equal to one already held is ignored, so it is notified once per event.
        if (!lifeCycleListeners.contains(lifeCycleListener)) {
            lifeCycleListeners.add(lifeCycleListener)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Stores the request code as an extra so the started activity can read it under
        // REQUEST_CODE.
        intent.putExtra(REQUEST_CODE, requestCode)
        super.startActivityForResult(intent, requestCode)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun unlockOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    @Throws(NoActivityFoundException::class)
    fun startActivitySafe(intent: Intent) {
        if (!canStartActivitySafe(intent)) {
            throw NoActivityFoundException(intent)
        }
        super.startActivity(intent)
    }

    private fun canStartActivitySafe(intent: Intent): Boolean {
        val packageManager = packageManager
        // An empty result means no activity accepting the default category matches, and
        // startActivitySafe then throws instead of starting.
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.isNotEmpty()
    }

    override fun recreate(
    ) {
        isRecreateTriggered = true
        super.recreate()
    }

    class NoActivityFoundException(val intent: Intent) :
        Exception("There was no Activity found for this Intent: $intent")

    open fun enableScreenAlwaysOn() {
        GMLog.d("Enabling screen always on")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    open fun disableScreenAlwaysOn() {
        GMLog.d("Disabling screen always on")
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerExportedReceiverSafe(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
        // The overload with an export flag is used from API 26 on. Older versions fall back to the
        // plain overload, which takes no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(broadcastReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            super.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    fun registerReceiverSafe(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            super.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    fun runDelayedOnUiThread(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    /**
     * All callbacks are empty, so a subclass overrides only the ones it needs.
     */
    open class LifeCycleListener {
        open fun onStart() {}
        open fun onResume() {}
        open fun onPause() {}
        open fun onDestroy() {}
    }

    companion object {
        const val CLOSE_ACTIVITY = "close-activity"
        const val REQUEST_CODE = "requestCode"
    }
}

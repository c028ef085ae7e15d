/*
 * Base Application that stores itself in a weak reference in its companion, so static code can
 * reach it through instance and locale. It also registers with ProcessLifecycleOwner to keep
 * inBackground in step with the whole process, and holds a weak reference to the current
 * BaseActivity. Before onCreate runs, instance is null and locale falls back to the default.
 */
package net.ixdavel.pellatia.android.base.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import java.lang.ref.WeakReference
import java.util.Locale

abstract class BaseApplication : Application(), LifecycleObserver {

    companion object {
        const val DIALOG_TAG = "dialog"
        const val ORIGINAL_INTENT = "original_intent"

        @JvmStatic
        var inBackground = true
            private set

        private var applicationWeakReference: WeakReference<BaseApplication>? = null

        @JvmStatic
        val instance: BaseApplication?
            get() = applicationWeakReference?.get()

        @JvmStatic
        val locale: Locale
            get() {
                val application = instance
                // If there is no instance or no configuration locale, this falls through to
                // Locale.getDefault().
                application?.resources?.let {
                    val locale = it.configuration?.locale
                    if (locale != null) {
                        return locale
                    }
                }
                return Locale.getDefault()
            }
    }

    private var activityWeakReference: WeakReference<BaseActivity>? = null

    var currentActivity: BaseActivity?
        get() = activityWeakReference?.get()
        set(activity) {
            GMLog.d("Setting current activity: $activity")
            // Null clears the reference. The getter may still return null later once the activity
            // is collected.
            activityWeakReference = if (activity != null) WeakReference(activity) else null
        }

    override fun onCreate() {
        // Set before super.onCreate, so instance already works during the rest of startup.
        applicationWeakReference = WeakReference(this)
        super.onCreate()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, right after the base context is attached, before normal
        // startup continues.
        MultiDex.install(this)
    }

    /**
     * These events come from the process-wide lifecycle, not from a single activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        inBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        inBackground = false
    }

    abstract fun onDestroy()
}

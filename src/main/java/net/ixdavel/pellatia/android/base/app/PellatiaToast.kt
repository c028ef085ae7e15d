package net.ixdavel.pellatia.android.base.app

import android.content.Context
import android.os.Handler
import android.widget.Toast
import net.ixdavel.multiplatform.core.logging.GMLog

/**
 * Utility class used to show toasts centrally
 */
object PellatiaToast {

    /**
     * The duration of toasts that should be shown for a long time/is important
     */
    @Deprecated("Will only be mapped to Toast.LENGTH_LONG. Should not be used anymore")
    const val LENGTH_LONG = 7000

    /**
     * The duration of toasts that should be shown for a short time/is not important
     */
    @Deprecated("Will only be mapped to Toast.LENGTH_SHORT. Should not be used anymore")
    const val LENGTH_SHORT = 2500

    /**
     * Define which handler to use for the UI thread
     */
    @JvmStatic
    var handler: Handler? = null

    /**
     * Provides the context for toasts shown without an explicit context
     */
    @JvmStatic
    var contextProvider: ContextProvider? = null

    /**
     * Construct and display a toast with the specified message and duration.
     * @param context The context.
     * @param res The resource id of the string of the message.
     * @param duration The duration that the message should be shown: [Toast.LENGTH_LONG] or [Toast.LENGTH_SHORT]
     */
    @JvmStatic
    fun show(context: Context?, res: Int, duration: Int) {
        // A null context shows nothing, since the string lookup needs it.
        if (context != null) {
            show(context, context.resources.getString(res), duration)
        }
    }

    /**
     * Construct and display a toast message with long duration.
     * @param message The message that should be shown on the toast.
     */
    @JvmStatic
    fun show(message: String?) {
        // Shown only if a provider is set and returns an application context; otherwise the call
        // is silently dropped.
        contextProvider?.let { contextProvider ->
            contextProvider.getApplicationContext()?.let {
                show(it, message, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Construct and display a toast with the specified message and duration.
     * @param message The message that should be shown on the toast.
     * @param duration The duration that the message should be shown: [Toast.LENGTH_LONG] or [Toast.LENGTH_SHORT]
     */
    @JvmStatic
    fun show(message: String?, duration: Int) {
        contextProvider?.let { contextProvider ->
            contextProvider.getApplicationContext()?.let {
                show(it, message, duration)
            }
        }
    }

    /**
     * Construct and display a toast with the specified message and long duration.
     * @param message The message that should be shown on the toast.
     */
    @JvmStatic
    fun show(message: CharSequence?) {
        contextProvider?.let { contextProvider ->
            contextProvider.getApplicationContext()?.let {
                show(it, message, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Construct and display a toast with the specified message and long duration.
     * @param resourceId The resource id of the string of the message.
     */
    @JvmStatic
    fun show(resourceId: Int) {
        contextProvider?.let { contextProvider ->
            contextProvider.getApplicationContext()?.let {
                // The string is resolved with the provider's application context and its
                // configuration.
                show(it, it.getString(resourceId), Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * @param context The context.
     * @param message The message that should be shown on the toast.
     * @param duration The duration that the message should be shown: [Toast.LENGTH_LONG] or [Toast.LENGTH_SHORT]
     */
    @JvmStatic
    fun show(context: Context?, message: CharSequence?, duration: Int) {
        // Null and empty messages are logged and never shown.
        if (message == null || message.isEmpty()) {
            GMLog.w("Message in Toast must not be null")
            return
        }

        if (context != null) {
            // Toast.LENGTH_SHORT or LENGTH_SHORT (2500) selects a short toast; every other value gives a long one.
            val toastDuration = if (duration == Toast.LENGTH_SHORT || duration == LENGTH_SHORT) {
                Toast.LENGTH_SHORT
            } else {
                Toast.LENGTH_LONG
            }
            try {
                // The toast is built on the handler's thread; with no handler set, nothing is
                // shown.
                handler?.post { Toast.makeText(context, message, toastDuration).show() }

            } catch (e: Exception) {
                GMLog.e(e)
                if (message is String) {
                    // The retry is only for String messages and always uses the short duration.
                    handler?.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }

                } else {
                    GMLog.d("$message is not of type String")
                }
            }
        }
    }

    /**
     * Debug messages are neither shown nor logged.
     */
    @JvmStatic
    fun debug(message: String) {
        // Intentionally does nothing
    }
}

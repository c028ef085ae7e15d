package net.ixdavel.pellatia.utils

import android.content.Intent

/**
 * Utility methods for handling intents used in inter app communication.
 */
object IntentUtils {
    /**
     * Returns a new Intent built by the Android copy constructor, so changes to the copy leave the
     * argument's fields untouched.
     */
    fun copy(intent: Intent): Intent {
        return Intent(intent)
    }

    @JvmStatic
    fun clear(intent: Intent) {
        intent.data = null
        val extras = intent.extras
        extras?.clear()
    }

    // Relies on intent wrappers being the only intents that use the key original_intent.
    @JvmStatic
    fun isIntentWrapper(intent: Intent?): Boolean {
        // A null intent counts as no wrapper.
        return intent != null && intent.hasExtra("original_intent")
    }

    @JvmStatic
    fun getOriginalIntent(intent: Intent): Intent? {
        return intent.getParcelableExtra("original_intent")
    }
}

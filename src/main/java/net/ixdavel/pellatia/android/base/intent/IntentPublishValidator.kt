package net.ixdavel.pellatia.android.base.intent

import android.content.Context
import android.content.Intent

/**
 * Returning false stops publication, and validators may show their own message through the given
 * context.
 */
interface IntentPublishValidator {

    /**
     * Validates an intent, which is about to be published.
     *
     *
     * If desired, the validator can use the context of the originating activity to display messages.
     *
     * @param context the context of the originating activity
     * @param intent the intent to publish
     * @return `true` if the intent is valid and can be published, `false` if the intent
     * shall not be published
     */
    fun validate(context: Context, intent: Intent): Boolean
}

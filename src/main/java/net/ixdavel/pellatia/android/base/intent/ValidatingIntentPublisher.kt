/*
 * Starts the intent as an activity only once every validator accepts it.
 */
package net.ixdavel.pellatia.android.base.intent

import android.content.Context
import android.content.Intent

class ValidatingIntentPublisher(
    private val intentPublishValidators: List<IntentPublishValidator>
) : IntentPublisher {

    override fun publish(context: Context, intent: Intent): Boolean {
        intentPublishValidators.forEach { validator ->
            if (!validator.validate(context, intent)) {
                // The first rejection ends the check, so later validators are skipped; an empty
                // list accepts every intent.
                return false
            }
        }
        context.startActivity(intent)
        return true
    }
}

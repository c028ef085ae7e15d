package net.ixdavel.pellatia.android.base.intent

import android.app.Activity
import android.content.Intent

/**
 * canConsume decides whether this consumer handles an intent, and consume then processes it
 * against the activity.
 */
interface IntentConsumer {

  /**
   * Indicates whether this intent can be consumed by this [IntentConsumer].
   *
   * @param intent the intent received by the [Activity]
   * @return {@code false} if the intent shall be handled by a different [IntentConsumer],
   * {@code true} if this [IntentConsumer] is configured for this intent
   */
  fun canConsume(intent: Intent): Boolean

  /**
   * Consumes the intent.
   *
   * @param activity the activity
   * @param intent the intent received by the [Activity]
   * @return {@code false} if the intent processing failed,
   * {@code true} if the intent was successfully processed
   */
  fun consume(activity: Activity, intent: Intent): Boolean
}

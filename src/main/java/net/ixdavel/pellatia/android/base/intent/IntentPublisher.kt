package net.ixdavel.pellatia.android.base.intent

import android.content.Context
import android.content.Intent

/**
 * False means the intent was not published or its processing failed.
 */
interface IntentPublisher {
  /**
   * Publishes an intent to be received by other apps.
   *
   * @param context the context of the originating activity
   * @param intent the intent to publish
   * @return {@code true} if the intent was consumed and all internal processing was successful,
   * {@code false} otherwise
   */
  fun publish(context: Context, intent: Intent): Boolean
}

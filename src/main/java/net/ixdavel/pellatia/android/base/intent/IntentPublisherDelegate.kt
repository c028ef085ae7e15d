/*
 * Holds one process-wide IntentPublisher set by init and forwards publish calls to it.
 */
package net.ixdavel.pellatia.android.base.intent

import android.content.Context
import android.content.Intent

object IntentPublisherDelegate {
  private lateinit var instance: IntentPublisher

  fun init(intentPublisher: IntentPublisher) {
    instance = intentPublisher
  }

  fun publish(context: Context, intent: Intent): Boolean {
    // Before init has run, returns false without publishing.
    return if (::instance.isInitialized) instance.publish(context, intent) else false
  }
}

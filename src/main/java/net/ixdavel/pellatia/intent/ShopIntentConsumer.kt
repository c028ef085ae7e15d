/*
 * Opens the shop through AccountHelper when an incoming intent's data string contains the shop
 * address. canConsume only checks the intent. consume repeats that check, needs the activity to be
 * a BaseActivity, and starts a main-thread coroutine that waits briefly before showing the shop.
 * It therefore returns before the shop appears, and any failure is logged and shown in an alert
 * dialog on the same activity.
 */
package net.ixdavel.pellatia.intent

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.account.AccountHelper
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.intent.IntentConsumer

class ShopIntentConsumer constructor(private val accountHelper: AccountHelper) : IntentConsumer {

    private companion object {
        const val SHOP_DATA_STRING = "pellatia://account/shop"

        const val PROCESSING_DELAY_MS = 500L
    }

    override fun canConsume(intent: Intent): Boolean {
        // Matching is by substring, so extra path segments or query parameters around the shop
        // address still match; a null data string gives false.
        return intent.dataString != null && intent.dataString!!.contains(SHOP_DATA_STRING)
    }

    override fun consume(activity: Activity, intent: Intent): Boolean {
        // An activity that is not a BaseActivity gives false without the intent being checked.
        return (activity as? BaseActivity)?.let {
            if (canConsume(intent)) {
                MainScope().launch {
                    delay(PROCESSING_DELAY_MS)
                    try {
                        accountHelper.showShop(it)
                    } catch (e: Exception) {
                        GMLog.e(e)
                        showErrorDialog(activity, e)
                    }
                }
                // Returned as soon as the coroutine is launched, so the result does not show
                // whether showShop succeeded.
                return@consume true
            }
            return@consume false
        } ?: return false
    }

    private fun showErrorDialog(activity: Activity, e: Exception) {
        AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.error))
                .setMessage(e.toString())
                .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.close, { dialogInterface, _ -> dialogInterface.dismiss()})
                .show()
    }
}

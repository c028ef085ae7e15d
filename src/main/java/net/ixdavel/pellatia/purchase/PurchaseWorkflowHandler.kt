/*
 * Contract for a purchase flow that starts from an activity, receives activity results and can
 * sign out.
 */
package net.ixdavel.pellatia.purchase

import android.content.Intent

import net.ixdavel.pellatia.android.base.activity.BaseActivity

interface PurchaseWorkflowHandler {
    companion object {
        const val REQUEST_CODE_LOG_IN = 77
    }

    fun start(activity: BaseActivity)
    fun onActivityResult(data: Intent)
    fun signOut()
}

/*
 * Common contract for presenting a reached stop, implemented by both the bottom sheet and the
 * in-layout card wrappers, so callers can show, query and close either one and listen for its
 * dismissal.
 */
package net.ixdavel.pellatia.navigation.destination

import android.content.DialogInterface

import androidx.fragment.app.FragmentManager

import kotlin.Unit

import net.ixdavel.pellatia.courier.model.Tour.Stop

interface StopReachedDialog : DialogInterface {
    fun getStop(): Stop?

    fun show(fragmentManager: FragmentManager, stop: Stop, onStopDoneClicked: (DialogInterface, Stop) -> Unit)

    fun getShowing(): Boolean

    override fun dismiss()

    fun addOnDismissListener(dismissListener: DialogInterface.OnDismissListener)

    fun removeOnDismissListener(dismissListener: DialogInterface.OnDismissListener)
}

/*
 * Presents stop arrival details in a card that already exists in the activity's layout, without
 * creating a fragment. It looks up the card wrapper view and the embedded StopReachedFragment by
 * id on every access. show hands the stop and done callback to that fragment and fades the card
 * in. dismiss, which cancel also calls, fades the card out on the main thread and then notifies
 * the dismiss listeners with this wrapper as the DialogInterface.
 */
package net.ixdavel.pellatia.navigation.destination

import android.content.DialogInterface
import android.view.View

import androidx.fragment.app.FragmentManager

import java.util.LinkedHashSet

import kotlin.Unit

import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.courier.model.Tour.Stop

class StopReachedCardWrapper(
    private val activity: BaseActivity,
) : StopReachedDialog {
    private val dialogListeners: MutableSet<DialogInterface.OnDismissListener> = LinkedHashSet()

    /**
     * Looked up on each read, so it is null whenever the activity's current layout lacks the card.
     */
    private val cardWrapper: View?
        get() = activity.findViewById(R.id.checkpoint_reached_card_view_wrapper)

    private val stopReachedFragment: StopReachedFragment?
        get() {
            return activity
                .supportFragmentManager
                .findFragmentById(R.id.stop_reached_fragment).let { it as? StopReachedFragment }
        }

    /**
     * Visibility is read from the wrapper view, so a missing wrapper counts as not showing.
     */
    override fun getShowing(): Boolean = cardWrapper?.visibility == View.VISIBLE

    private fun setShowing(value: Boolean) {
        if (value) {
            GMLog.d("Showing stop reached dialog for stop ${getStop()?.label}")
            AnimationUtils.fadeInView(cardWrapper)
        } else {
            GMLog.d("Hiding stop reached dialog")
            AnimationUtils.fadeOutView(cardWrapper)
        }
    }

    override fun getStop(): Stop? = stopReachedFragment?.stop

    override fun show(fragmentManager: FragmentManager, stop: Stop, onStopDoneClicked: (DialogInterface, Stop) -> Unit) {
        // If the fragment is not found, the stop is not stored, but the card is still faded in.
        stopReachedFragment?.let {
            it.stop = stop
            it.onStopDoneClicked = onStopDoneClicked
        }
        setShowing(true)
    }

    override fun cancel() = dismiss()

    override fun dismiss() {
        // Hiding the view and notifying the listeners both run on the main thread, in that order.
        MainThread.execute {
            setShowing(false)
            dialogListeners.forEach { it.onDismiss(this) }
        }
    }

    override fun addOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        dialogListeners.add(dismissListener)
    }

    override fun removeOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        dialogListeners.remove(dismissListener)
    }
}

/*
 * Shows a stop's arrival details in a StopReachedFragment presented through a FragmentManager,
 * holding a reference to the latest one in a single field. show dismisses any sheet it holds and
 * builds a new one whose attach and detach listeners tie the map's bottom inset to the sheet. When
 * the sheet attaches, the inset becomes the peek height. When it detaches, the inset is cleared,
 * the registered dismiss listeners are notified and the reference is dropped. cancel and dismiss
 * forward to the held fragment and clear the reference at once.
 */
package net.ixdavel.pellatia.navigation.destination

import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.FragmentManager

import java.util.LinkedHashSet

import kotlin.Unit

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.courier.model.Tour.Stop
import net.ixdavel.pellatia.map.infrastructure.MapView

class StopReachedBottomSheetWrapper(
    private val context: Context,
    private val mapView: MapView,
) : StopReachedDialog {
    private var stopReachedFragment: StopReachedFragment? = null
    /**
     * Insertion-ordered set, so listeners are called in the order added, and adding the same
     * listener twice has no effect.
     */
    private val onDismissListeners: MutableSet<DialogInterface.OnDismissListener> = LinkedHashSet()
    /**
     * Recomputed on every read as a third of the screen height, truncated; e.g. a 1920 px screen
     * gives 633.
     */
    private val peekHeight: Int get() = (WindowUtils.getScreenHeight(context.applicationContext) * 0.33).toInt()

    override fun getStop(): Stop? = stopReachedFragment?.stop

    override fun show(fragmentManager: FragmentManager, stop: Stop, onStopDoneClicked: (DialogInterface, Stop) -> Unit) {
        GMLog.d("Show: ${stop.label}")
        // Dismisses the previously shown sheet before a new one is created for this stop.
        stopReachedFragment?.dismiss()

        val fragment = StopReachedFragment().apply {
            setPeekHeight(this@StopReachedBottomSheetWrapper.peekHeight)
            this.stop = stop
            this.onStopDoneClicked = onStopDoneClicked
            addAttachListener { mapView.setMapInset(0, 0, 0, this@StopReachedBottomSheetWrapper.peekHeight) }
            addDetachListener {
                mapView.setMapInset(0, 0, 0, 0)
                // Listeners are notified only when the detach callback's argument is a
                // DialogInterface, and they receive that object.
                if (it is DialogInterface) {
                    onDismissListeners.forEach {
                        listener -> listener.onDismiss(it)
                    }
                }
                stopReachedFragment = null
            }
        }
        fragment.show(fragmentManager, "dialog")
        stopReachedFragment = fragment
    }

    /**
     * False when no fragment is held or the held one is not visible.
     */
    override fun getShowing(): Boolean = stopReachedFragment?.isVisible ?: false

    override fun cancel() {
        GMLog.d("Cancel")
        stopReachedFragment?.cancel()
        stopReachedFragment = null
    }

    override fun dismiss() {
        GMLog.d("Dismiss")
        stopReachedFragment?.dismiss()
        stopReachedFragment = null
    }

    override fun addOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        onDismissListeners.add(dismissListener)
    }

    override fun removeOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        onDismissListeners.remove(dismissListener)
    }
}

/*
 * Holds the growls currently shown as a read-only set that is replaced, never changed in place, on
 * each update, and every replacement is sent to the listener on the main thread. Adding drops
 * nulls, growls equal to an unconfigured default, closed closeable growls and duplicates, then may
 * post a delayed removal on the given Handler. Removal and clear go through the same setter, so
 * the listener sees each new set. Changes made before a listener is set are not replayed to it.
 */
package net.ixdavel.pellatia.growl

import android.os.Handler
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.Growl
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.GrowlBuilder

class DefaultGrowlRepository(private val handler: Handler) : GrowlRepository {
    private var growls: Set<GrowlRepository.Growl> = emptySet()
        /**
         * Posts the captured value rather than the field, so each callback gets the set from its
         * own assignment even if later assignments happen first.
         */
        private set(value) {
            field = value

            MainThread.execute {
                growlUpdateListener?.onGrowlsUpdated(value)
            }
        }
    /**
     * Built once from a fresh builder and compared by equals, so any growl equal to this
     * unconfigured default is never added.
     */
    private val emptyGrowl = GrowlBuilder.getNewInstance().build()

    private var growlUpdateListener: GrowlRepository.GrowlUpdateListener? = null

    override fun addGrowl(growl: Growl) {
        // We only want to add Growls that are not already existing.
        if (canDisplayGrowl(growl)) {

            // Copying into a new set and assigning it runs the setter, and sets already sent to
            // the listener are left unchanged.
            growls = growls
                    .toMutableSet()
                    .apply { add(growl) }

            if (isAutoRemoveScheduleRequired(growl)) {
                scheduleAutoRemove(growl)
            }
        }
    }

    private fun canDisplayGrowl(growl: Growl?): Boolean {
        return growl != null
                && emptyGrowl != growl
                && !(growl.isClosed && growl.isCloseable)
                && !containsGrowl(growl)

    }

    /**
     * A duration of zero or less means no removal is scheduled, even with auto close set.
     */
    private fun isAutoRemoveScheduleRequired(growl: Growl) = growl.isAutoClose && growl.autoCloseDuration > 0

    private fun scheduleAutoRemove(growl: Growl) {
        // The delayed call goes through removeGrowl, so a growl already removed or cleared by then
        // causes no update.
        handler.postDelayed({ removeGrowl(growl) }, growl.autoCloseDuration)
    }

    override fun removeGrowl(growl: Growl) {
        if (containsGrowl(growl)) {
            growls
                    .toMutableSet()
                    .also { mutableSet ->
                        if (mutableSet.remove(growl)) {
                            // Assigns only when something was removed, so a no-op removal sends no
                            // callback.
                            growls = mutableSet
                        }
                    }
        }
    }

    override fun containsGrowl(growl: Growl): Boolean {
        return growls.contains(growl)
    }

    override fun clear() {
        // Always assigns, so the listener is called even when the set was already empty.
        growls = emptySet()
    }

    override fun setGrowlUpdateListener(growlUpdateListener: GrowlRepository.GrowlUpdateListener) {
        this.growlUpdateListener = growlUpdateListener
    }
}

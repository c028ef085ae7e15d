/*
 * Contract for components that report an idle state and tell listeners the idle duration.
 */
package net.ixdavel.pellatia.navigation.idle

import net.ixdavel.multiplatform.core.units.Duration

interface IdleWatcher {
    fun addIdleListener(idleListener: IdleListener)

    fun removeIdleListener(idleListener: IdleListener)

    val idle: Boolean

    fun interface IdleListener {
        fun onIdle(since: Duration)
    }
}

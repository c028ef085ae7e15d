/*
 * Contract for a changeset check that can start, stop and refresh faster for a while.
 */
package net.ixdavel.pellatia.courier.changeset

import net.ixdavel.multiplatform.core.units.Duration

interface ChangesetValidator {

    fun start()
    fun stop()
    fun disableHighRefreshRate()
    fun enableHighRefreshRate(cancelAfter: Duration)
}

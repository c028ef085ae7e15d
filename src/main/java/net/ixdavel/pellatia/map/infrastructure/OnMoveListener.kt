/*
 * Three-step move callback (begin, moves with a duration, end); it is not a fun interface, so it
 * has no lambda form.
 */
package net.ixdavel.pellatia.map.infrastructure

import net.ixdavel.multiplatform.core.units.Duration

interface OnMoveListener {
    fun onMoveBegin()
    fun onMove(moveDuration: Duration)
    fun onMoveEnd()
}

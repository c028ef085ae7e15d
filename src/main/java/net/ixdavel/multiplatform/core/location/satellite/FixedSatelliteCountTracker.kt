/*
 * Contract for tracking how many satellites contribute to the current fix, reporting counts to a
 * callback between start and stop.
 */
package net.ixdavel.multiplatform.core.location.satellite

interface FixedSatelliteCountTracker {
    val satelliteCount: Int?

    fun start(callback: (Int?) -> Unit)

    fun stop()
}

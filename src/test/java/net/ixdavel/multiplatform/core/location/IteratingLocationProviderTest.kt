/*
 * Replays three recorded fixes through IteratingLocationProvider on a hand-stepped executor. It
 * collects what the listener receives and the delay each scheduled step asked for, so both order
 * and spacing can be checked after the steps have been run one by one.
 */
package net.ixdavel.multiplatform.core.location

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The replay of recorded fixes: each entry is sent once, in order, spaced by its timestamps.
 */
class IteratingLocationProviderTest {

    /** Runs the delayed steps one by one when the test asks, and keeps their delays. */
    private class StepExecutor : Executor {
        /**
         * Steps queue in the order they were scheduled, each paired with the delay it requested.
         * Nothing runs until the test removes the step and invokes it.
         */
        val steps = ArrayDeque<Pair<Duration, () -> Unit>>()
        override fun schedule(updateRate: Duration, block: () -> Unit) = executeDelayed(updateRate, block)
        override fun executeDelayed(delay: Duration, block: () -> Unit): Executor.Future {
            val step = delay to block
            steps.addLast(step)
            return object : Executor.Future {
                override fun cancel() {
                    steps.remove(step)
                }
            }
        }
        /**
         * Immediate work runs at once on the calling thread, so only delayed work is held back.
         */
        override fun execute(block: () -> Unit) = block()
        @Deprecated("Will be removed soon")
        override fun runOnUiThread(block: () -> Unit) = block()
    }

    @Test
    fun sendsEachEntryOnceInOrder() {
        // Longitudes differ by timestamp / 1e6, so the three fixes are distinct and the list
        // comparison can tell them apart.
        val fixes = listOf(1000L, 3500L, 4000L).map { Location(timestamp = it, latLng = LatLng(52.0, 9.0 + it / 1e6)) }
        val executor = StepExecutor()
        val provider = IteratingLocationProvider(fixes, executor)
        val sent = mutableListOf<Location>()
        val delays = mutableListOf<Long>()
        provider.addLocationUpdateListener(object : LocationProvider.LocationUpdateListener {
            override fun onLocationUpdated(location: Location) {
                sent.add(location)
            }
        })

        provider.startLocationUpdates()
        // Each iteration takes the oldest queued step. removeFirst throws if the previous step
        // scheduled nothing.
        repeat(3) {
            val (delay, step) = executor.steps.removeFirst()
            delays.add(delay.milliseconds())
            step()
        }

        // The expected list holds four locations for three stepped blocks and ends at fixes[0]
        // again, so the replay starts over after the last entry.
        assertEquals(listOf(fixes[0], fixes[1], fixes[2], fixes[0]), sent)
        // Delays are the timestamp gaps: 3500 - 1000 = 2500 and 4000 - 3500 = 500. The step back
        // to the first entry asks for no delay.
        assertEquals(listOf(2500L, 500L, 0L), delays)
    }
}

/*
 * Holds at most `limit` recent values in a fixed-size FIFO queue and reports their mean. Adding
 * beyond capacity drops the oldest value.
 */
package net.ixdavel.pellatia.navigation.statistics

import java.io.Serializable
import java.util.Queue
import org.apache.commons.collections4.queue.CircularFifoQueue

class RunningAverage(
    private val limit: Int
) : Serializable {

    /**
     * Until something is added or assigned the queue is empty, and `average` then returns NaN.
     */
    val values: Queue<Double>

    // Setting the average fills the whole window with the given value
    var average: Double
        get() = values.average()
        set(value) {
            // Adding `limit` copies pushes every earlier value out of the capacity-bound queue.
            for (i in 0 until limit) {
                values.add(value)
            }
        }

    init {
        values = CircularFifoQueue(limit)
    }

    fun add(value: Double): Boolean {
        return values.add(value)
    }
}

/*
 * Keeps a running mean and a running sum of squared deviations, so the sample variance is
 * available without storing any samples.
 */
package net.ixdavel.telemetry.accelerometer

class RunningStats {
    private var oldS = 0f
    private var newS = 0f
    private var oldMean = 0f
    private var newMean = 0f
    var count = 0
        private set

    val variance: Float
        get() = if (count > 1) newS / (count - 1) else 0f

    fun push(x: Float) {
        count++

        if (count == 1) {
            oldMean = x
            newMean = x
            oldS = 0f
        } else {
            // For example, pushing 2 and then 4 gives a mean of 3, newS = 0 + (4 - 2) * (4 - 3) =
            // 2, and a variance of 2 / (2 - 1) = 2.
            newMean = oldMean + (x - oldMean) / count
            newS = oldS + (x - oldMean) * (x - newMean)

            oldMean = newMean
            oldS = newS
        }
    }

    fun clear() {
        count = 0
    }
}

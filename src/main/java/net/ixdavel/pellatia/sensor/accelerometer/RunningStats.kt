/*
 * Keeps an incremental mean and sum of squared deviations, so the sample variance of a stream is
 * available without storing the values.
 */
package net.ixdavel.pellatia.sensor.accelerometer

class RunningStats {

    private var oldMean = 0f
    private var newMean = 0f
    private var oldS = 0f
    private var newS = 0f

    var count = 0
        private set

    fun push(value: Float) {
        count++

        if (count == 1) {
            oldMean = value
            newMean = value
            oldS = 0.0f
        } else {
            newMean = oldMean + (value - oldMean) / count
            newS = oldS + (value - oldMean) * (value - newMean)
            oldMean = newMean
            oldS = newS
        }
    }

    /**
     * Divides by count - 1; for example, pushing 1 then 3 gives mean 2, sum 2 and variance 2,
     * while zero or one value gives 0.
     */
    val variance: Float
        get() = if (count > 1) newS / (count - 1) else 0.0f

    /**
     * Resetting count alone is enough, because the next push takes the count == 1 branch and
     * reinitialises the mean and sum.
     */
    fun clear() {
        count = 0
    }
}

/*
 * Estimates a single value from a batch of readings with a one-dimensional Kalman pass. The pass
 * starts from the batch mean and uses the batch's sample variance as measurement noise. No state
 * is kept between calls.
 */
package net.ixdavel.multiplatform.beacon.filter.kalman

import kotlin.math.max
import kotlin.math.pow

class KalmanFilter {


    fun filter(values: List<Float>): Float {
        val processNoise: Float = PROCESS_NOISE_DEFAULT
        val measurementNoise = calculateVariance(values)
        val mean = calculateMean(values)
        return calculateKalmanRssi(values, processNoise, measurementNoise, mean)
    }

    private fun calculateVariance(values: List<Float>): Float {
        val mean = calculateMean(values)
        var sumOfSquaredDeviations = 0f

        for (num in values) {
            sumOfSquaredDeviations += (num - mean).toDouble().pow(2.0).toFloat()
        }

        // This is the sample variance over n−1; the max stops a single value from dividing by
        // zero, so one reading gives 0.
        return sumOfSquaredDeviations / max((values.size - 1), 1)
    }

    private fun calculateMean(values: List<Float>): Float {
        var sum = 0.0f
        for (num in values) {
            sum += num
        }
        // An empty list gives 0/0, which is NaN for Float.
        return sum / values.size
    }

    /**
     * Performs vanilla 1D Kalman Filtering for a given list of RSSIs
     *
     * @param rssiArray list of RSSIs to be filtered
     * @return the filtered RSSI
     */
    private fun calculateKalmanRssi(
        rssiArray: List<Float>,
        processNoise: Float,
        measurementNoise: Float,
        meanRssi: Float
    ): Float {
        var kalmanGain = 0f
        var curEstimateError = 1f
        var nextEstimateError: Float
        var rssi: Float
        var estimate = meanRssi
        for (value in rssiArray) {
            rssi = value
            // With zero measurement noise, as when all readings are equal, the gain is 1 and the
            // estimate follows each reading. With noise 50 and an initial error of 1, the first
            // gain is 1/51, so each reading moves the estimate only slightly.
            kalmanGain = curEstimateError / (curEstimateError + measurementNoise)
            estimate += kalmanGain * (rssi - estimate)
            nextEstimateError = (1 - kalmanGain) * curEstimateError + processNoise
            curEstimateError = nextEstimateError
        }
        return estimate
    }

    /**
     * This value is mutable, shared by every instance, and read on each filter call.
     */
    companion object {
        var PROCESS_NOISE_DEFAULT: Float = 0.008f
    }
}

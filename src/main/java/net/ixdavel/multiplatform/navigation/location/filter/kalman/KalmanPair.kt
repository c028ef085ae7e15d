/*
 * Carries the state vector and covariance that prediction and update return together.
 */
package net.ixdavel.multiplatform.navigation.location.filter.kalman

class KalmanPair<T> (private val storedXVec: T, private val storedPMat: T) {
    fun xVec(): T {
        return storedXVec
    }

    fun pMat(): T {
        return storedPMat
    }
}

package net.ixdavel.multiplatform.navigation.location.filter.kalman

/**
 * The matrix operations the Kalman steps need; A is the implementing type itself.
 */
abstract class JKalmanMatrix<A : JKalmanMatrix<A>> {
    abstract fun add(x: A): A
    abstract fun subtract(x: A): A
    abstract fun multiply(x: A): A
    abstract fun transpose(): A
    abstract fun inverse(): A
    abstract fun identity(): A
}

/*
 * Wraps a RealMatrix so the Kalman step functions can use it as a JKalmanMatrix. Each operation
 * passes the wrapped matrices to the matching RealMatrix call and wraps the returned matrix in a
 * new JKalmanMatrixApache.
 */
package net.ixdavel.multiplatform.navigation.location.filter.kalman

import net.ixdavel.multiplatform.core.math.linear.LUDecomposition
import net.ixdavel.multiplatform.core.math.linear.RealMatrix
import net.ixdavel.multiplatform.core.math.utils.MatrixUtils

class JKalmanMatrixApache(var matrix: RealMatrix) : JKalmanMatrix<JKalmanMatrixApache>() {

    override fun add(x: JKalmanMatrixApache): JKalmanMatrixApache {
        return JKalmanMatrixApache(matrix.add(x.matrix))
    }

    override fun subtract(x: JKalmanMatrixApache): JKalmanMatrixApache {
        return JKalmanMatrixApache(matrix.subtract(x.matrix))
    }

    override fun multiply(x: JKalmanMatrixApache): JKalmanMatrixApache {
        return JKalmanMatrixApache(matrix.multiply(x.matrix))
    }

    override fun transpose(): JKalmanMatrixApache {
        return JKalmanMatrixApache(matrix.transpose())
    }

    /**
     * Gets the inverse from the solver of an LU decomposition of the wrapped matrix.
     */
    override fun inverse(): JKalmanMatrixApache {
        val matrixInverse =
            LUDecomposition(matrix).solver.inverse
        return JKalmanMatrixApache(matrixInverse)
    }

    override fun identity(): JKalmanMatrixApache {
        return JKalmanMatrixApache(MatrixUtils.createRealIdentityMatrix(matrix.columnDimension))
    }

    override fun toString(): String {
        return "" + matrix
    }
}

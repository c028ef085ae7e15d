package net.ixdavel.multiplatform.navigation.location.filter.kalman

class JKalmanSteps {
    companion object {
        /////////
        // PREDICT
        /////////
        /**
         * Compliant with Kalman Filter Step 1
         *
         * @param xLastVec `x_(k-1)`
         * @param fMat `F_k`
         * @param bMat `B_k`
         * @param uVec `u_k`
         * @return `x_k`
         */
        fun <A : JKalmanMatrix<A>> predictState(xLastVec: A, fMat: A, bMat: A, uVec: A): A {
            // x = F·x + B·u; u must have as many rows as B has columns.
            return predictState(xLastVec, fMat).add(bMat.multiply(uVec))
        }

        /**
         * Compliant with Kalman Filter Step 1 with control input omitted
         *
         * @param xLastVec `x_(k-1)`
         * @param fMat     `F_k`
         * @return `x_k`
         */
        fun <A : JKalmanMatrix<A>> predictState(xLastVec: A, fMat: A): A {
            return fMat.multiply(xLastVec)
        }

        /**
         * Compliant with Kalman Filter Step 2
         *
         * @param pLastMat `P_(k-1)`
         * @param fMat     `F_K`
         * @param qMat     `Q_k`
         * @return `P_k`
         */
        fun <A : JKalmanMatrix<A>> predictCovariance(pLastMat: A, fMat: A, qMat: A): A {
            // P = F·P·Fᵀ + Q; Q must match P's dimensions.
            return fMat.multiply(pLastMat).multiply(fMat.transpose()).add(qMat)
        }

        /**
         * Compliant with Kalman Filter Steps 1 and 2
         *
         * @param xLastVec `x_(k-1)`
         * @param pLastMat `P_(k-1)`
         * @param fMat     `F_k`
         * @param qMat     `Q_k`
         * @param bMat     `B_k`
         * @param uVec      `u_k`
         * @return KalmanPair<`x_k`, `P_k`>
         */

        fun <A : JKalmanMatrix<A>> prediction(
            xLastVec: A,
            pLastMat: A,
            fMat: A,
            qMat: A,
            bMat: A,
            uVec: A
        ): KalmanPair<A> {
            val x_predVec = predictState(xLastVec, fMat, bMat, uVec)
            val p_predMat = predictCovariance(pLastMat, fMat, qMat)
            return KalmanPair(x_predVec, p_predMat)
        }

        fun <A : JKalmanMatrix<A>> prediction(
            xLastVec: A,
            pLastMat: A,
            fMat: A,
            qMat: A,
            ): KalmanPair<A> {
            val x_predVec = predictState(xLastVec, fMat)
            val p_predMat = predictCovariance(pLastMat, fMat, qMat)
            return KalmanPair(x_predVec, p_predMat)
        }

        /////////
        // UPDATE
        /////////
        /**
         * Compliant with Kalman Filter Equation for corrected state
         *
         * @param xPredVec `x_k`
         * @param pPredMat `P_k`
         * @param zVec      `z_k`
         * @param hMat     `H_k`
         * @param rMat     `R_k`
         * @return KalmanPair<`x_k+`, `P_k+`>
         */
        fun <A : JKalmanMatrix<A>> update(
            xPredVec: A,
            pPredMat: A,
            zVec: A,
            hMat: A,
            rMat: A
        ): KalmanPair<A> {
            // The gain is computed from the predicted covariance, before any correction is
            // applied.
            val K_Mat = gain(pPredMat, hMat, rMat)
            val covCorrection = covarianceCorrector(K_Mat, hMat)
            // The innovation z − H·x is weighted by K. For a 1D case with x=10, z=15, H=1 and
            // K=0.8: 10 + 0.8·5 = 14.
            val x_corrVec = xPredVec.add(K_Mat.multiply(zVec.subtract(hMat.multiply(xPredVec))))
            // Pre-multiplies the predicted P by (I − K·H). With K=0.8, H=1 and P=4 this gives
            // 0.2·4 = 0.8.
            val p_corrMat = covCorrection.multiply(pPredMat)
            return KalmanPair(x_corrVec, p_corrMat)
        }

        /**
         * Compliant with Kalman Filter Equation for Kalman gain
         * @param pPredMat `P_k`
         * @param hMat `H_k`
         * @param rMat `R_k`
         * @return `K_k`
         */
        fun <A : JKalmanMatrix<A>> gain(pPredMat: A, hMat: A, rMat: A): A {
            // Holds P·Hᵀ. It is used both as the left factor and inside H·P·Hᵀ + R.
            val HTMat = pPredMat.multiply(hMat.transpose())
            // K = P·Hᵀ·(H·P·Hᵀ + R)⁻¹. For 1D values P=4, H=1, R=1: 4/(4+1) = 0.8.
            return HTMat.multiply((rMat.add(hMat.multiply(HTMat)).inverse()))
        }

        /**
         * Compliant with Kalman Filter Equation for P_k at step 3
         *
         * @param kMat `K_k`
         * @param hMat `H_k`
         * @return `(I - K_k * H_k)`
         */
        fun <A : JKalmanMatrix<A>> covarianceCorrector(kMat: A, hMat: A): A {
            val KH = kMat.multiply(hMat)
            // K·H is n×n with n the state size, so this identity is n×n too.
            val I = KH.identity()
            return I.subtract(KH)
        }
    }
}

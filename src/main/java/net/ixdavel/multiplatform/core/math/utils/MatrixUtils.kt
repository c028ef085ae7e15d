package net.ixdavel.multiplatform.core.math.utils

/**
 * commons-math3's matrix factory (createRealMatrix, createRealIdentityMatrix …).
 */
typealias MatrixUtils = org.apache.commons.math3.linear.MatrixUtils

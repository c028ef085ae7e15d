package net.ixdavel.multiplatform.core.math.linear

/**
 * The library's matrix type: commons-math3's RealMatrix.
 */
typealias RealMatrix = org.apache.commons.math3.linear.RealMatrix

package net.ixdavel.multiplatform.core.math.linear

/**
 * LU decomposition of a square matrix (commons-math3); its solver gives the inverse.
 */
typealias LUDecomposition = org.apache.commons.math3.linear.LUDecomposition

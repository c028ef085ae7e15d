/*
 * Vector arithmetic on DoubleArray points of any dimension, where norm, scale, add, subtract and
 * dot product are primitives that the projection and distance methods compose. Add, subtract and
 * dotProduct throw RuntimeException when sizes differ, and array results are newly allocated.
 */
package net.ixdavel.multiplatform.core.geodesy

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

object Cartesian {

    /**
     * For example, (3,4) gives 5, and an empty array gives 0.
     */
    fun norm(vector: DoubleArray): Double {
        return sqrt(vector.sumOf { i -> i * i })
    }

    fun scale(scalar: Double, vector: DoubleArray): DoubleArray {
        val result = DoubleArray(vector.size)
        vector.indices.forEach { i ->
            result[i] = vector[i] * scalar
        }
        return result
    }

    fun add(vectorA: DoubleArray, vectorB: DoubleArray): DoubleArray {
        if (vectorA.size != vectorB.size) throw RuntimeException("Points are of different dimensions. Addition can not be performed.")

        val result = DoubleArray(vectorA.size)
        vectorA.indices.forEach { i ->
            result[i] = vectorA[i] + vectorB[i]
        }
        return result
    }

    fun subtract(vectorA: DoubleArray, vectorB: DoubleArray): DoubleArray {
        if (vectorA.size != vectorB.size) throw RuntimeException("Points are of different dimensions. Subtraction can not be performed.")

        val result = DoubleArray(vectorA.size)
        vectorA.indices.forEach { i ->
            result[i] = vectorA[i] - vectorB[i]
        }
        return result
    }

    fun dotProduct(vectorA: DoubleArray, vectorB: DoubleArray): Double {
        if (vectorA.size != vectorB.size) throw RuntimeException("Points are of different dimensions. Subtraction can not be performed.")

        var result = 0.0
        vectorA.indices.forEach { i ->
            result += vectorA[i] * vectorB[i]
        }
        return result
    }

    fun projectVectorOntoVector(vectorA: DoubleArray, vectorB: DoubleArray): DoubleArray {
        if (vectorA.size != vectorB.size) throw RuntimeException("Points are of different dimensions. Projection can not be performed.")

        // Scales b by (a·b)/(b·b); for example, a=(3,1) and b=(2,0) give 1.5 and the result (3,0).
        return scale(dotProduct(vectorA, vectorB) / dotProduct(vectorB, vectorB), vectorB)
    }

    /**
     * @return distance between two points
     */
    fun distancePointToPoint(pointA: DoubleArray, pointB: DoubleArray): Double {
        return norm(subtract(pointA, pointB))
    }

    /**
     * Projects the given point onto the line via linePointA and linePointB
     * @return nearest point on line from point
     */
    fun projectPointOntoLine(point: DoubleArray, linePointA: DoubleArray, linePointB: DoubleArray): DoubleArray {
        // Translates so that linePointA is the origin, projects onto A->B, then translates back;
        // the line is unbounded, so the result may lie beyond either endpoint.
        return add(linePointA, projectVectorOntoVector(subtract(point, linePointA), subtract(linePointB, linePointA)))
    }

    /**
     * Projects the given point onto the line via linePointA and linePointB
     * @return distance of point from the line linePointA->linePointB
     */
    fun distanceFromPointToLine(point: DoubleArray, linePointA: DoubleArray, linePointB: DoubleArray): Double {
        // Perpendicular distance to the infinite line, unlike distanceFromPointToSegment.
        return norm(subtract(point, projectPointOntoLine(point, linePointA, linePointB)))
    }

    fun projectPointOntoSegment(point: DoubleArray, linePointA: DoubleArray, linePointB: DoubleArray): DoubleArray {
        val a = subtract(point, linePointA)
        val b = subtract(linePointB, linePointA)

        // t is the projection's position along A->B, 0 at A and 1 at B; a zero-length segment
        // falls back to t=0 and returns A.
        val t = if (dotProduct(b, b) == 0.0) 0.0 else dotProduct(a, b) / dotProduct(b, b)
        // For example, with A=(0,0), B=(2,0) and point (3,1), t=1.5 clamps to 1, giving B, and the
        // distance below is then about 1.414.
        val tLimited = min(1.0, max(0.0, t))

        return add(linePointA, scale(tLimited, b))
    }

    fun distanceFromPointToSegment(point: DoubleArray, linePointA: DoubleArray, linePointB: DoubleArray): Double {
        return norm(subtract(point, projectPointOntoSegment(point, linePointA, linePointB)))
    }


    // p0 -> p1 first line
    // p2 -> p3 second line
    fun intersection2d(p0: DoubleArray, p1: DoubleArray, p2: DoubleArray, p3: DoubleArray): DoubleArray? {
        // Zero means the lines are parallel or coincident; only indices 0 and 1 are read.
        val denominator = (p0[0] - p1[0]) * (p2[1] - p3[1]) - (p0[1] - p1[1]) * (p2[0] - p3[0])

        if (denominator != 0.0) {
            val xN = (p0[0] * p1[1] - p0[1] * p1[0]) * (p2[0] - p3[0]) - (p0[0] - p1[0]) * (p2[0] * p3[1] - p2[1] * p3[0])
            val yN = (p0[0] * p1[1] - p1[0] * p0[1]) * (p2[1] - p3[1]) - (p0[1] - p1[1]) * (p2[0] * p3[1] - p2[1] * p3[0])
            // Intersects the infinite lines, not the segments; for example, (0,0)->(2,2) with
            // (0,2)->(2,0) gives a denominator of -8 and xN=yN=-8, so the result is (1,1).
            return doubleArrayOf(xN / denominator, yN / denominator)
        }

        return null
    }
}

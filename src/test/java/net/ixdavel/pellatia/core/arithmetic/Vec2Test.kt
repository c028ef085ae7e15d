/*
 * Checks that Vec2.pointToLineProjection clamps to the segment: on the segment from (0,0) to
 * (2,0), the point (1,1) lands at (1,0), while (-1,1) and (3,1), which lie past either end, return
 * that end.
 */
package net.ixdavel.pellatia.core.arithmetic

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Projection of a point onto a segment, as Geodesy.pointToLineProjection uses it.
 */
class Vec2Test {

    @Test
    fun aPointIsProjectedOntoTheNearestPointOfTheSegment() {
        val start = Vec2(0.0, 0.0)
        val end = Vec2(2.0, 0.0)
        assertEquals(Vec2(1.0, 0.0), Vec2.pointToLineProjection(Vec2(1.0, 1.0), start, end))
        assertEquals(start, Vec2.pointToLineProjection(Vec2(-1.0, 1.0), start, end))
        assertEquals(end, Vec2.pointToLineProjection(Vec2(3.0, 1.0), start, end))
    }
}

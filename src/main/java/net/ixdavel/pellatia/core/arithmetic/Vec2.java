/*
 * Mutable 2D vector used by the geometry helpers. The instance methods normalized, add, sub and
 * mul change this vector and return it for chaining, while the static overloads build new vectors.
 * Thickline therefore chains instance calls onto fresh results, as in Vec2.sub(a, b).normalized().
 */
package net.ixdavel.pellatia.core.arithmetic;

public class Vec2 {
    public double x;
    public double y;

    public Vec2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A zero-length vector divides 0 by 0 and both components become NaN.
     */
    public Vec2 normalized() {
        double length = length();
        x /= length;
        y /= length;
        return this;
    }

    public double length() {
        return Math.sqrt((x * x) + (y * y));
    }

    public double lengthSquared() {
        return (x * x) + (y * y);
    }

    public Vec2 add(Vec2 b) {
        x += b.x;
        y += b.y;
        return this;
    }

    public Vec2 sub(Vec2 b) {
        x -= b.x;
        y -= b.y;
        return this;
    }

    public double dot(Vec2 b) {
        return dot(this, b);
    }

    public Vec2 mul(double scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    public static Vec2 mul(Vec2 a, double scalar) {
        return new Vec2(a.x * scalar, a.y * scalar);
    }

    /**
     * Scales both components of a by b.y; b.x is never read, so (2,3) with (9,0.5) gives (1,1.5).
     */
    public static Vec2 mulComponents(Vec2 a, Vec2 b) {
        return new Vec2(a.x * b.y, a.y * b.y);
    }

    public static double dot(Vec2 a, Vec2 b) {
        return a.x * b.x + a.y * b.y;
    }

    public static Vec2 add(Vec2 a, Vec2 b) {
        return new Vec2(a.x + b.x, a.y + b.y);
    }

    public static Vec2 sub(Vec2 a, Vec2 b) {
        return new Vec2(a.x - b.x, a.y - b.y);
    }

    public static double distance(Vec2 b, Vec2 a) {
        return Vec2.sub(b, a).length();
    }

    public static double distanceSquared(Vec2 b, Vec2 a) {
        return Vec2.sub(b, a).lengthSquared();
    }

    /**
     * Computed from normalized copies, so a or b equal to center yields NaN.
     */
    public static double dotBetween(Vec2 center, Vec2 a, Vec2 b) {
        Vec2 p = Vec2.sub(a, center).normalized();
        Vec2 q = Vec2.sub(b, center).normalized();
        return Vec2.dot(p, q);
    }

    /**
     * Lies in [0, π], or is NaN whenever dotBetween is.
     */
    public static double angleBetween(Vec2 center, Vec2 a, Vec2 b) {
        return Math.acos(dotBetween(center, a, b));
    }

    /**
     * Signed difference of the two polar angles, not wrapped into (-π, π]: a = (-1,1) at 3π/4 and
     * b = (-1,-1) at -3π/4 give -3π/2.
     */
    public static double angleBetween(Vec2 a, Vec2 b) {
        return Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x);
    }

    /**
     * Turns by the opposite quarter turn to the (-y, x) normal built in Thickline.getPoints.
     */
    public static Vec2 perpendicular(Vec2 a) {
        return new Vec2(a.y, -a.x);
    }

    /**
     * t is clamped to [0,1]. When clamping applies, or the squared length is below 1e-9, segStart
     * or segEnd itself is returned rather than a new vector.
     */
    public static Vec2 pointToLineProjection(Vec2 point, Vec2 segStart, Vec2 segEnd) {

        Vec2 a2b = Vec2.sub(segEnd, segStart);
        double a2bLenSq = a2b.lengthSquared();

        if (a2bLenSq < 1e-9) {
            return segStart;
        }

        double t = Vec2.sub(point, segStart).dot(a2b) / a2bLenSq;

        if (t <= 0.0) {
            return segStart;
        }

        if (t >= 1.0) {
            return segEnd;
        }

        return Vec2.add(segStart, Vec2.mul(a2b, t));
    }

    /**
     * Clamps by reassigning segEnd. For point (3,1) against (0,0)-(2,0), t = 1.5, so segEnd is
     * kept and the result is 1 + 1 = 2.
     */
    public static double pointToSegDistanceSquared(Vec2 point, Vec2 segStart, Vec2 segEnd) {

        double a2bLenSq = distanceSquared(segStart, segEnd);
        if (a2bLenSq < 1e-128) {
            return distanceSquared(segStart, point);
        }

        Vec2 a2b = sub(segEnd, segStart);

        double t = sub(point, segStart).dot(a2b) / a2bLenSq;
        if (t <= 0.0) {
            segEnd = segStart;
        } else if (t < 1.0) {
            segEnd = add(segStart, mul(a2b, t));
        }
        return distanceSquared(point, segEnd);
    }

    public static double pointToSegDistance(Vec2 point, Vec2 segStart, Vec2 segEnd) {

        return Math.sqrt(pointToSegDistanceSquared(point, segStart, segEnd));
    }

    public static Vec2 normalize(Vec2 a) {
        double length = a.length();
        return new Vec2(a.x / length, a.y / length);
    }

    public static Vec2 zero() {
        return new Vec2(0.0, 0.0);
    }

    /**
     * Hashes the same bit patterns that equals compares, so equal vectors hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(x);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * Compares doubleToLongBits patterns, so NaN equals NaN and 0.0 differs from -0.0.
     * Thickline.getPoints uses this value equality to skip zero-length segments.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Vec2 other = (Vec2) obj;
        if (Double.doubleToLongBits(x) != Double.doubleToLongBits(other.x))
            return false;
        if (Double.doubleToLongBits(y) != Double.doubleToLongBits(other.y))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return String.format("{%s,%s}", x, y);
    }
}

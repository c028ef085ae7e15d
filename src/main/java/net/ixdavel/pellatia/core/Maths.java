package net.ixdavel.pellatia.core;

public class Maths {

    /**
     * @param x - a value
     * @param y - a value
     * @return sqrt(x^2 + y^2) without intermediate overflow or underflow.
     */
    public static double hypot(double x, double y) {
        // Dividing by the larger magnitude keeps r within [-1, 1], so r * r cannot overflow; e.g.
        // x=3, y=4 gives 4 * sqrt(1.5625) = 5.
        double r;
        if (Math.abs(x) > Math.abs(y)) {
            r = y / x;
            r = Math.abs(x) * Math.sqrt(1 + r * r);
        } else if (y != 0) {
            r = x / y;
            r = Math.abs(y) * Math.sqrt(1 + r * r);
        } else {
            // Both zero, kept apart to avoid 0 / 0.
            r = 0.0;
        }
        return r;
    }

    /**
     * Returns <code>true</code> if n1 and n2 are equal up to a certain number of decimal places.
     *
     * @param n1          the first number
     * @param n2          the second number
     * @param decimalsMax the number of decimal places to which n1 and n2 are compared for equality
     */
    public static boolean equal(double n1, double n2, int decimalsMax) {
        // Floor truncates, so 1.239 and 1.231 match at 2 decimals (both 123).
        n1 = Math.floor(n1 * (Math.pow(10, decimalsMax)));
        n2 = Math.floor(n2 * (Math.pow(10, decimalsMax)));
        return n1 == n2;
    }
}

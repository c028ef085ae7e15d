package net.ixdavel.pellatia.utils;

public class ValueRounder {

    public static int roundDistance(int distance) {

        if (distance == 0) {
            return 0;
        } else if (distance < 100) {
            // Truncates to tens: 47 gives 40.
            return (distance / 10) * 10;
        } else if (distance < 1000) {
            int lastDigits = distance % 100;
            // Remainders of 50 or more round to the half-hundred: 372 gives 350, 347 gives 300, and
            // exactly 350 stays 350.
            return (distance / 100) * 100 + (lastDigits >= 50 ? 50 : 0);
        } else {
            return (distance / 100) * 100;
        }
    }
}

/*
 * Both helpers ignore the stop and return fixed values: false, and zero time till the appointment.
 */
package net.ixdavel.pellatia.utils;

import net.ixdavel.pellatia.courier.model.Tour;

public class CheckpointUtils {

    public static boolean isBeforeAppointment(final Tour.Stop stop) {
        return false;
    }

    public static long getTimeTillAppointment(final Tour.Stop stop) {
        return 0L;
    }
}

package net.ixdavel.pellatia.core.debug;

/** Helper class to save some debugging values in a global memory to work with the debugger **/
public class DebugValueStorage {
    /**
     * Null means no heading has been recorded yet; the boxed Boolean keeps that third state apart
     * from false.
     */
    public static Boolean HAS_HEADING = null;

    public static double HEADING;
    public static double[] PROBE;

    public static double OffRouteAccuracy;
    public static double OffRouteDistance;
    public static double OffRouteAlignWeight;
    public static double OffRouteAlign;
    public static double OffRouteWeighted;
}

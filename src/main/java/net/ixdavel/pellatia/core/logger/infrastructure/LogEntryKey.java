/*
 * Groups the string constants used as keys and values in log entries, with nested interfaces per
 * topic. Fields declared in an interface are implicitly public static final, so they are used as
 * LogEntryKey.MESSAGE or LogEntryKey.DeviceInfo.BRAND. The Subject enum names a log's category,
 * and its static valueOf turns each constant into display text, which EntryBuilder stores under
 * SUBJECT.
 */
package net.ixdavel.pellatia.core.logger.infrastructure;

public interface LogEntryKey {
    enum Subject {
        BUG_HUNT,
        DEBUG,
        INFO,
        CRASH,
        ANR,
        EXCEPTION;

        /**
         * Overloads the built-in valueOf(String) by parameter type, so passing a Subject picks
         * this method. Example: BUG_HUNT returns "Bug Hunt". A null argument throws
         * NullPointerException at the switch.
         */
        public static String valueOf(Subject logSubject) {
            switch (logSubject) {
                case BUG_HUNT:
                    return "Bug Hunt";
                case ANR:
                    return "ANR";
                case INFO:
                    return "Info";
                case CRASH:
                    return "Crash";
                case EXCEPTION:
                    return "Exception";
                case DEBUG:
                // DEBUG falls through to default, so DEBUG and any constant without its own case
                // both map to "Debug".
                default:
                    return "Debug";
            }
        }

        /**
         * Declared inside Subject, so it is reached as LogEntryKey.Subject.GeoCoding.
         */
        public interface GeoCoding {
            String PLACE_UPDATE = "PlaceUpdate";
            String PLACE_UPDATE_SUCCESSFUL = "PlaceUpdateSuccessful";
            String PLACE_UPDATE_FAILED = "PlaceUpdateFailed";
        }
    }

    interface Statistics {
        String TRIP_BURNDOWN_V0 = "TripBurndown_v0";
        String CHECKPOINT_DONE_EVENT = "CheckpointDoneEvent";
        String TRIP_STARTED_EVENT = "TripStartedEvent";
    }

    interface Entity {
        String TRIP = "Trip";
    }

    String APPLICATION_ID = "ApplicationId";
    String MESSAGE = "Message";
    String SUBJECT = "Subject";
    String LOG_TIME = "LogTime";
    String LOG_LEVEL = "LogLevel";
    String EXCEPTION = "Exception";
    String STACK_TRACE = "StackTrace";
    String LOG_OBJECT = "LogObject";
    String CATEGORY = "Category";
    String CUSTOMER_ID = "CustomerId";
    String DEVICE_ID = "DeviceId";
    String DEPOT_ID = "DepotId";
    String PLACE_ID = "PlaceId";
    String CHECKPOINT_ID = "CheckpointId";
    String SERVICE_TIME = "ServiceTime";
    String LATITUDE = "Latitude";
    String LONGITUDE = "Longitude";
    String VERSION_NAME = "VersionName";
    String VERSION_CODE = "VersionCode";
    String DESTINATION_ETA = "DestinationETA";
    String DESTINATION = "Destination";
    String CHECKPOINT_ETAS = "CheckpointETAs";
    String CHECKPOINT_INFO = "CheckpointInfo";
    String TRIP_ID_GET = "TripIdGet";
    /**
     * The value is "Id", not "TripId", so code that matches entries by key text must look for
     * "Id".
     */
    String TRIP_ID = "Id";

    String DURATION = "Duration";

    String FEEDBACK_CONSTANT = "EventRoutingFeedback";

    String STATISTICS_EVENT_TYPE = "StatisticsEventType";
    String STATISTICS_CONTEXT = "StatisticsContext";

    interface DeviceInfo {
        String DEVICE_NAME = "DeviceName";
        String API_LEVEL = "ApiLevel";
        String BRAND = "Brand";
        String MAX_MEMORY = "MaxMemory";
        String USED_MEMORY = "UsedMemory";
        String BATTERY_CHARGE = "BatteryCharge";
        String BUILD_FLAVOR = "BuildFlavor";
        String BUILD_TYPE = "BuildType";
        String SCREEN_RESOLUTION = "ScreenResolution";
        String SCREEN_DENSITY = "ScreenDensity";
        String DEVICE_TYPE = "DeviceType";
        String LOCALE = "Locale";
        String ORIENTATION = "Orientation";
    }

    interface Measurements {
        String GET_TRIP_DURATION = "GetTripDuration";
        String SET_TRIP_DURATION = "SetTripDuration";
        String GET_ROUTE_DURATION = "GetRouteDuration";
    }
}

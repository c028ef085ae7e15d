/*
 * Contract for per-checkpoint reminder notifications: check, schedule, cancel and read the time of
 * a reminder, plus one listener slot.
 */
package net.ixdavel.pellatia.notifications;

public interface SuspendNotificationController {

    /**
     * Callbacks for scheduling, removal and firing of a reminder, each keyed by checkpoint id.
     */
    interface ISuspendNotificationListener {
        void onScheduled(String checkpointId, long scheduledTime);
        void onRemove(String checkpointId);
        void onTrigger(String checkpointId);
    }

    boolean hasNotificationScheduled(String checkpointId);
    void scheduleSuspendNotification(final String checkpointId, long scheduleTime);
    void removeScheduledNotification(String checkpointId);
    long getScheduledNotificationTime(String checkpointId);
    void setSuspendNotificationListener(ISuspendNotificationListener listener);
}

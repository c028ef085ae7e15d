/*
 * Schedules one reminder notification per checkpoint id at an absolute wall-clock time in
 * milliseconds, using a single-thread scheduler and an in-memory map from id to that time and its
 * future. Every change to the map is written to storage as an id-to-time map, and the constructor
 * reloads it, so reminders outlive a restart. Tour updates prune the map: with no tour all timers
 * are cancelled, otherwise timers for stops that are present and not suspended are removed. When a
 * timer fires it posts a high-priority notification labelled with the stop and calls the optional
 * listener, which also hears about scheduling and removal.
 */
package net.ixdavel.pellatia.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.pellatia.dev.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.utils.ApplicationUtils;

public class SimpleSuspendNotificationController implements SuspendNotificationController {
    private static final String TAG = "SimpleSuspendNotificationController";
    private static final String PERSISTED_SUSPEND_NOTIFICATIONS = "PERSISTED_SUSPEND_NOTIFICATIONS";
    /**
     * Static and incremented after each posted notification, so every reminder gets its own id
     * starting at 6000 and none replaces an earlier one.
     */
    private static int NOTIFICATION_ID = 6000;

    private Context context;
    private CourierRepository tripController;

    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Entries stay after their timer fires and leave only through removal, pruning or clearing.
     */
    private Map<String, ScheduledNotification> suspendTimerMap = new HashMap<>();

    private ISuspendNotificationListener suspendNotificationListener;

    public SimpleSuspendNotificationController(Context context, CourierRepository tripController) {
        this.context = context;
        this.tripController = tripController;
        // Registered before loading, so every later tour update re-runs the pruning in
        // onTripChanged.
        this.tripController.getOnTourUpdated().add(tour -> onTripChanged());

        // The listener is still null here, so restored timers produce no onScheduled callbacks.
        loadScheduledNotifications();
    }

    /**
     * Can be called on program start to restore user notifications
     */
    private void loadScheduledNotifications() {
        GMLog.d(TAG, "loadScheduledNotifications");

        suspendTimerMap.clear();

        Map<String, Long> persistedSuspendNotifications = PersistenceManager.loadItem(PERSISTED_SUSPEND_NOTIFICATIONS);
        if (persistedSuspendNotifications == null) return;

        for (Map.Entry<String, Long> entry : persistedSuspendNotifications.entrySet()) {
            // Each entry goes through the normal scheduling path, where times already past are
            // dropped; storage is rewritten only when some entry is scheduled again.
            scheduleSuspendNotification(entry.getKey(), entry.getValue());
        }
    }

    private synchronized void persistScheduledNotifications() {
        GMLog.d(TAG, "persistScheduledNotifications");

        HashMap<String, Long> persistedSuspendNotifications = new HashMap<>();

        for (Map.Entry<String, ScheduledNotification> entry : suspendTimerMap.entrySet()) {
            persistedSuspendNotifications.put(entry.getKey(), entry.getValue().scheduledTime);
        }

        PersistenceManager.storeItem(persistedSuspendNotifications, PERSISTED_SUSPEND_NOTIFICATIONS);
    }

    @Override
    public void scheduleSuspendNotification(final String checkpointId, long scheduledTime) {
        // A null id or a time not after now is ignored, with no callback and no storage write.
        if (checkpointId == null || scheduledTime <= System.currentTimeMillis()) return;
        // Rescheduling an existing id cancels its timer first, so the listener sees onRemove
        // before onScheduled.
        removeScheduledNotification(checkpointId);

        // Delay uses a fresh clock read: for a time 60000 ms ahead the timer runs about 60000 ms
        // from now, and a delay that has become non-positive makes the executor run it at once.
        long delay = scheduledTime - System.currentTimeMillis();

        ScheduledFuture<?> scheduledFuture = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                triggerNotification(checkpointId);
            }
        }, delay, TimeUnit.MILLISECONDS);

        suspendTimerMap.put(checkpointId, new ScheduledNotification(scheduledTime, scheduledFuture));
        GMLog.d(TAG, "Creating timer for checkpoint[%s]", checkpointId);

        if (suspendNotificationListener != null) {
            suspendNotificationListener.onScheduled(checkpointId, scheduledTime);
        }

        persistScheduledNotifications();
    }

    private void onTripChanged() {
        if(tripController.getHasTour()) {
            updateCheckpointTimer(tripController.getFlatStops());
        } else {
            clearAllSuspendNotifications();
        }
    }

    /**
     * This does not notify the listener, but it rewrites the persisted map, so the cleared entries
     * are not loaded again on the next start.
     */
    private void clearAllSuspendNotifications() {
        for (ScheduledNotification scheduledNotification : suspendTimerMap.values()) {
            scheduledNotification.scheduledFuture.cancel(true);
        }
        suspendTimerMap.clear();
        persistScheduledNotifications();
    }

    @Override
    public long getScheduledNotificationTime(String checkpointId) {
        if (suspendTimerMap.containsKey(checkpointId)) {
            return suspendTimerMap.get(checkpointId).scheduledTime;
        } else {
            // 0 means no reminder is held for this id.
            return 0;
        }
    }

    private void updateCheckpointTimer(List<Tour.Stop> stops) {
        // Iterate over a copy, entries may be removed inside the loop
        for (Map.Entry<String, ScheduledNotification> entry : new HashMap<>(suspendTimerMap).entrySet()) {

            // Set only when a stop with the same id, ignoring case, exists and is not SUSPENDED;
            // ids with no matching stop keep their timer. Example: a timer for "A" and a stop "a"
            // in another state leads to removal.
            boolean notSuspended = false;

            for (Tour.Stop stop : stops) {
                if (StringUtils.equalsIgnoreCase(entry.getKey(), stop.getId())) {
                    if (stop.getState() != Tour.Stop.State.SUSPENDED) {
                        notSuspended = true;
                    }
                    break;
                }
            }

            if (notSuspended) {
                GMLog.d(TAG, "Checkpoint[%s] not found in trip", entry.getKey());
                removeScheduledNotification(entry.getKey());
            }
        }
    }

    @Override
    public void removeScheduledNotification(String checkpointId) {
        // Unknown ids are a no-op: no cancel, no callback and no storage write.
        if (suspendTimerMap.containsKey(checkpointId)) {
            ScheduledNotification scheduledNotification = suspendTimerMap.remove(checkpointId);
            // cancel(true) also interrupts the task if it is already running.
            scheduledNotification.scheduledFuture.cancel(true);

            GMLog.d(TAG, "Suspend notification canceled for checkpoint[%s]", checkpointId);

            if (suspendNotificationListener != null) {
                suspendNotificationListener.onRemove(checkpointId);
            }

            persistScheduledNotifications();
        }
    }

    private void triggerNotification(String checkpointId) {
        GMLog.d(TAG, "Notification for [%s] triggered", checkpointId);

        try {
            // The stop is looked up at firing time, so a stop gone from the tour since scheduling
            // yields no notification and no onTrigger.
            Tour.Stop foundCheckpoint = tripController.getStopById(checkpointId);
            if (foundCheckpoint == null) {
                GMLog.d(TAG, "checkpoint[%s] not found in trip", checkpointId);
                return;
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_suspend_reminder)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setLargeIcon(ApplicationUtils.getNotificationBitmapLarge(context, R.drawable.ic_notification_large_suspend_reminder))
                    .setContentTitle(context.getString(R.string.notification_suspend_checkpoint_title))
                    .setContentText(foundCheckpoint.getLabel());

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(SimpleSuspendNotificationController.NOTIFICATION_ID++, builder.build());

            SystemUtils.playNotificationSound(context);

            if (suspendNotificationListener != null) {
                suspendNotificationListener.onTrigger(checkpointId);
            }
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    @Override
    public boolean hasNotificationScheduled(String checkpointId) {
        // False for null or empty ids; stays true after the reminder fires, since firing does not
        // remove the entry.
        return !StringUtils.isNullOrEmpty(checkpointId) && suspendTimerMap.containsKey(checkpointId);
    }

    @Override
    public void setSuspendNotificationListener(ISuspendNotificationListener suspendNotificationListener) {
        this.suspendNotificationListener = suspendNotificationListener;
    }

    /**
     * Pairs the requested time, which is the only part persisted, with the future used for
     * cancelling.
     */
    private class ScheduledNotification implements Serializable {
        public long scheduledTime;
        public ScheduledFuture<?> scheduledFuture;

        public ScheduledNotification(long scheduledTime, ScheduledFuture<?> scheduledFuture) {
            this.scheduledTime = scheduledTime;
            this.scheduledFuture = scheduledFuture;
        }
    }
}

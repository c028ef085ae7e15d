/*
 * Keeps the set of growls currently shown and notifies one listener whenever that set changes.
 * Every add, remove and clear is posted to the given Handler, so set changes run in order on that
 * handler's thread. The listener callback is posted once more behind each change. A growl with an
 * auto-close duration is removed again by a delayed post.
 */
package net.ixdavel.pellatia.growl;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlManager;

public class SimpleGrowlManager implements GrowlManager {
    private static final Growl DEFAULT_GROWL = GrowlBuilder.getNewInstance().build();

    private Handler handler;
    private Set<Growl> growls = new HashSet<>();
    private GrowlUpdateListener growlUpdateListener;

    public SimpleGrowlManager(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void addGrowl(final Growl growl) {
        handler.post(() -> {
            // A growl is rejected when it is null, equals the default built growl, is closed while
            // closeable, or is already in the set. A growl that is closed but not closeable still
            // passes.
            if (!canDisplayGrowl(growl)) {
                return;
            }

            growls.add(growl);
            if (isAutoRemoveScheduleRequired(growl)) {
                scheduleAutoRemove(growl);
            }
            fireGrowlUpdateListener();
        });
    }

    private boolean canDisplayGrowl(Growl growl) {
        return growl != null && !DEFAULT_GROWL.equals(growl)
                && (!growl.isClosed() || !growl.isCloseable()) && !containsGrowl(growl);
    }

    private boolean isAutoRemoveScheduleRequired(Growl growl) {
        return growl.isAutoClose() && growl.getAutoCloseDuration() > 0;
    }

    private void scheduleAutoRemove(final Growl growl) {
        // Goes through removeGrowl, so if the growl was already removed by then, the delayed call
        // finds it missing and fires no update.
        handler.postDelayed(() -> removeGrowl(growl), growl.getAutoCloseDuration());
    }

    @Override
    public void removeGrowl(final Growl growl) {
        handler.post(() -> {
            if (!containsGrowl(growl)) {
                return;
            }

            growls.remove(growl);
            fireGrowlUpdateListener();
        });
    }

    @Override
    public boolean containsGrowl(final Growl growl) {
        return growls.contains(growl);
    }

    @Override
    public void clear() {
        handler.post(() -> {
            growls.clear();
            fireGrowlUpdateListener();
        });
    }

    @Override
    public void setGrowlUpdateListener(GrowlUpdateListener growlUpdateListener) {
        this.growlUpdateListener = growlUpdateListener;
        // Fires at once so that a newly set listener receives the current set without waiting for
        // a change.
        fireGrowlUpdateListener();
    }

    private void fireGrowlUpdateListener() {
        handler.post(() -> {
            GrowlUpdateListener growlUpdateListener = this.growlUpdateListener;
            if (growlUpdateListener != null) {
                growlUpdateListener.onGrowlsUpdated(growls);
            }
        });
    }
}

/*
 * Abstract base that keeps a set of update listeners and pushes a list of items to each of them
 * whenever a subclass calls notifyRepositoryUpdatedListener.
 */
package net.ixdavel.pellatia.android.base.repository;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public abstract class BaseRepository<T> {

    public interface OnRepositoryUpdatedListener <T> {
        void onRepositoryUpdated(List<T> repositoryItems);
    }

    /**
     * This is a HashSet, so registering the same listener twice keeps it once, and listeners are
     * called in no fixed order.
     */
    private Set<OnRepositoryUpdatedListener> onRepositoryUpdatedListeners = new HashSet<>();

    public void addOnRepositoryUpdated(OnRepositoryUpdatedListener onRepositoryUpdatedListener) {
        // Null listeners are ignored on both add and remove instead of being stored.
        if(onRepositoryUpdatedListener != null) {
            onRepositoryUpdatedListeners.add(onRepositoryUpdatedListener);
        }
    }

    public void removeOnRepositoryUpdated(OnRepositoryUpdatedListener onRepositoryUpdatedListener) {
        if(onRepositoryUpdatedListener != null) {
            onRepositoryUpdatedListeners.remove(onRepositoryUpdatedListener);
        }
    }

    protected void notifyRepositoryUpdatedListener(List<T> repositoryItems) {
        for(OnRepositoryUpdatedListener onRepositoryUpdatedListener : onRepositoryUpdatedListeners) {
            onRepositoryUpdatedListener.onRepositoryUpdated(repositoryItems);
        }
    }
}

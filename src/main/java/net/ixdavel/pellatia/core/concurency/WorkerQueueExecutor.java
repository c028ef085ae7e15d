/*
 * Runs Runnables on a fixed set of daemon worker threads that all take jobs from one shared FIFO
 * list. The list is also the lock and the wait monitor: execute appends a job and wakes one
 * waiting worker, workers block on the list while it is empty, and every inspection or removal
 * synchronizes on it. Workers start in the constructor and loop without end.
 */
package net.ixdavel.pellatia.core.concurency;

import java.util.LinkedList;

import net.ixdavel.pellatia.core.infrastructure.Cancelable;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.threading.DaemonThread;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class WorkerQueueExecutor implements CancelableExecutor {

    // region ATTRIBUTES
    private String TAG = "WorkerQueueExecutor";
    private final LinkedList queue = new LinkedList();
    private final PoolWorker[] poolWorkers;
    // endregion

    // region CONSTRUCTION
    public WorkerQueueExecutor(int poolSize) {
        poolWorkers = new PoolWorker[poolSize];
        for (int i = 0; i < poolSize; i++) {
            // Workers are built with the default TAG, because the two-argument constructor applies
            // its tag only after this loop. Their log lines read TAG on each call, so they do pick
            // up later changes.
            poolWorkers[i] = new PoolWorker(TAG);
            poolWorkers[i].start();
        }
    }

    public WorkerQueueExecutor(int threads, String tag) {
        this(threads);
        if (tag != null) {
            TAG = tag;
        }
    }
    // endregion

    // region PUBLIC INTERFACE
    @Override
    public void execute(Runnable r) {
        GMLog.d(TAG, "Adding [%s] to queue[%d]", r, queue.size());

        synchronized (queue) {
            queue.addLast(r);
            queue.notify();
        }
    }

    public int getQueueSize() {
        return queue.size();
    }

    @Override
    public boolean isWorking() {
        synchronized (queue) {
            for (PoolWorker poolWorker : poolWorkers) {
                // The flags are read under the lock the workers use. A non-empty queue returns
                // true at the first worker checked.
                if (!poolWorker.isIdle() || !queue.isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void logQueueShort() {
        synchronized (queue) {
            if (queue.size() == 0) {
                GMLog.d(TAG, "Queue empty");
            } else {
                String queueDescription = "";
                for (int i = 0; i < queue.size(); i++) {
                    queueDescription += "[" + StringUtils.getUpperCases(queue.get(i).getClass().getSimpleName()) + "]";
                }
                GMLog.d(TAG, queueDescription);
            }
        }
    }

    public void setLogTag(String tag) {
        if (StringUtils.isInteger(tag)) {
            return;
        }
        TAG = tag;
    }

    public void remove(Runnable runnable) {
        synchronized (queue) {
            queue.remove(runnable);
        }
    }

    public void removeType(Class aClass) {
        synchronized (queue) {
            // Only exact class matches are removed, not subclasses. Stepping i back rechecks the
            // element that shifted into slot i: for [A, A, B], removing index 0 moves the second A
            // to index 0, which is then checked again.
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i).getClass() == aClass) {
                    GMLog.d(TAG, "Removing[%s]", queue.get(i));
                    queue.remove(i);
                    i--;
                }
            }
        }
    }

    public void removeAll() {
        synchronized (queue) {
            queue.clear();

            for (PoolWorker poolWorker : poolWorkers) {
                if (!poolWorker.isIdle()) {
                    // An interrupt only sets the worker's flag. A running job stops early only if
                    // it reacts to that flag. A worker that reaches wait with the flag set catches
                    // the InterruptedException and waits again.
                    poolWorker.interrupt();
                }
            }
        }
    }

    @Override
    public void cancelAllJobs() {
        synchronized (queue) {
            // The count is taken before removeAll clears the list. Only queued Cancelable jobs get
            // cancel, not running ones. Calling removeAll inside this lock works because Java
            // monitors are reentrant.
            int removed = queue.size();

            for (Object r : queue) {
                if (r instanceof Cancelable) {
                    ((Cancelable) r).cancel();
                }
            }

            removeAll();
            GMLog.d(TAG, "Queue cleared | [%d] jobs removed", removed);
        }
    }
    // endregion

    // region WORKER THREAD
    private class PoolWorker extends DaemonThread {

        private boolean mIdle = true;

        public PoolWorker(String tag) {
            super(tag);
        }

        public boolean isIdle() {
            synchronized (queue) {
                return mIdle;
            }
        }

        @Override
        public void run() {
            Runnable r;

            while (true) {
                synchronized (queue) {
                    // Emptiness is rechecked after each wake-up, so a spurious wake-up or a job
                    // taken by another worker sends this one back to waiting.
                    while (queue.isEmpty()) {
                        try {
                            GMLog.d(TAG, "Thread[%s] waiting for jobs", "" + (getId()));
                            mIdle = true;
                            queue.wait();
                        } catch (InterruptedException ignored) {
                            GMLog.d(TAG, "Thread[%s] getting back to work", "" + (getId()));
                        }
                    }

                    // A worker that finds more jobs after finishing one stays busy and never
                    // reports idle in between.
                    mIdle = false;
                    r = (Runnable) queue.removeFirst();
                    GMLog.d(TAG, "Queue[%d] - Executing[%s]", queue.size(), r);
                }

                // If we don't catch RuntimeException, the pool could leak threads
                try {
                    r.run();
                } catch (Exception e) {
                    GMLog.i(TAG, "Thread[%s] exception [%s]", ""+(getId()), e.getMessage());
                }
            }
        }
    }
    // endregion
}

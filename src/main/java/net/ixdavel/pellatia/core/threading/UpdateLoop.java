/*
 * Calls update() repeatedly on a ScheduledExecutorService. run() schedules a task that calls
 * doRun() after each delay and then schedules itself again with getUpdateTime(). The first delay
 * is the constructor's updateTime. stop() cancels the pending task and bumps a generation counter,
 * so a task already running doesn't reschedule. start() begins a chain only when none is pending.
 */
package net.ixdavel.pellatia.core.threading;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.core.NamedRunnable;
import net.ixdavel.pellatia.core.logger.GMLog;

@Deprecated
public abstract class UpdateLoop extends NamedRunnable {

    private static final String TAG = "UpdateLoop";

    long recentRun;
    long loopStart;
    private final long updateTime;
    private ScheduledFuture<?> scheduledFuture;
    private volatile int generation;
    private final ScheduledExecutorService scheduledExecutorService;

    public UpdateLoop(String name, ScheduledExecutorService scheduledExecutorService, long updateTime) {
        super(name);
        this.updateTime = updateTime;
        this.scheduledExecutorService = scheduledExecutorService;
        loopStart = System.currentTimeMillis();
    }

    @Override
    public void run() {
        // The generation captured here is compared after each run; once stop() increments it, this
        // chain ends instead of rescheduling.
        final int gen = generation;
        scheduledFuture = scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                doRun();
                synchronized (UpdateLoop.this) {
                    if (gen == generation) {
                        scheduledFuture = scheduledExecutorService.schedule(this, getUpdateTime(), TimeUnit.MILLISECONDS);
                    }
                }
            }
        }, updateTime, TimeUnit.MILLISECONDS);
    }

    protected long getUpdateTime() {
        return updateTime;
    }

    protected long getDefaultUpdateTime() {
        return updateTime;
    }

    private void doRun() {
        long time = System.currentTimeMillis();
        long lastRunTimeSpent = time - recentRun;
        // loopTimeSpent counts from construction and lastRunTimeSpent from the previous doRun,
        // both in milliseconds.
        long timeSpent = time - loopStart;
        // Exceptions from update are logged and swallowed so the chain keeps rescheduling.
        try {
            update(time, timeSpent, lastRunTimeSpent);
        } catch (Exception e) {
            GMLog.e(e);
        }
        recentRun = time;
    }

    protected abstract void update(long time, long loopTimeSpent, long lastRunTimeSpent);

    protected void start() {
        if (scheduledFuture == null) {
            run();
        }
    }

    protected void stop() {
        synchronized (this) {
            if (scheduledFuture != null) {
                generation++;
                scheduledFuture.cancel(true);
                scheduledFuture = null;
            }
        }
    }
}

/*
 * Runs a subclass task on a schedule driven by outside calls to update(time, ...). When the time
 * reaches nextCall and the loop is active and not already executing, the loop hands itself to the
 * executor; otherwise it reports progress through wait. run() gives execute() a fresh
 * TimerLoopContext preset to getTimerInterval(), then reset() stores the current and next due
 * times and fires onNextExecutionScheduled with the delay. isExecuting is set in update and
 * cleared at the end of run(), so only one execution is in flight at a time.
 */
package net.ixdavel.pellatia.core.threading;

import java.util.concurrent.Executor;

import net.ixdavel.pellatia.core.concurency.CurrentThreadExecutor;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.core.logger.GMLog;

@Deprecated
public abstract class TimerLoop implements Runnable {

    /**
     * Delay in milliseconds before the next call after execute() throws.
     */
    static final long RETRY_TIME = 2000;

    protected volatile long nextCall;
    protected volatile long recentCall;
    protected volatile boolean isActive = false;
    private Executor executor;
    private volatile boolean isExecuting = false;
    private Event1<Long> mOnNextExecutionScheduled = new Event1<>();

    public TimerLoop() {
        executor = CurrentThreadExecutor.getNewInstance();
    }

    public TimerLoop(Executor executor) {
        this.executor = executor;
    }

    public Event1<Long> onNextExecutionScheduled() {
        return mOnNextExecutionScheduled;
    }

    public synchronized void update(long time, long loopTimeSpent, long lastRunTimeSpent) {
        // nextCall starts at 0, so the first update while active starts an execution at once.
        if (time >= nextCall) {
            if (isActive && !isExecuting) {
                isExecuting = true;
                executor.execute(this);
            }
        } else {
            // The quotient is the fraction of the wait already elapsed: recentCall 1000, nextCall
            // 3000 and time 2000 give 0.5.
            wait((double) (time - recentCall) / (double) (nextCall - recentCall));
        }
    }

    public long getTimeUntilNextUpdateCall() {
        return nextCall - recentCall;
    }

    @Override
    public void run() {
        TimerLoopContext context = null;
        try {
            context = new TimerLoopContext();
            context.nextUpdateDelay = getTimerInterval();
            execute(context);
        } catch (Exception e) {
            GMLog.e(e);
            context.nextUpdateDelay = RETRY_TIME;
        } finally {
            long time = System.currentTimeMillis();
            reset(time, time + context.nextUpdateDelay);
            isExecuting = false;
        }
    }

    protected synchronized void reset(long recentCall, long nextCall) {
        this.recentCall = recentCall;
        this.nextCall = nextCall;
        mOnNextExecutionScheduled.invoke(Math.abs(nextCall - recentCall));
    }

    public abstract void execute(TimerLoopContext context) throws Exception;

    protected abstract long getTimerInterval();

    public abstract void wait(double quotient);

    public synchronized void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public synchronized boolean isActive() {
        return isActive;
    }

}

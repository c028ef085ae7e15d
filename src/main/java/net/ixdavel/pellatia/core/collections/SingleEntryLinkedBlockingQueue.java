/*
 * A capacity-one queue whose put and offer replace any queued element, so it holds only the latest
 * value.
 */
package net.ixdavel.pellatia.core.collections;

import java.util.concurrent.LinkedBlockingQueue;

import net.ixdavel.pellatia.core.logger.GMLog;

public class SingleEntryLinkedBlockingQueue extends LinkedBlockingQueue {
    private static final String TAG = "SingleEntryLinkedBlockingQueue";
    
    public SingleEntryLinkedBlockingQueue() {
        super(1);
    }
    
    @Override
    public synchronized void put(Object paramE) {
        try {
            // Empties the single slot first, so the insert has room rather than blocking.
            poll();
            super.put(paramE);
        } catch (InterruptedException e) {
            GMLog.e(TAG, e);
            // Sets the interrupt flag again, because catching the exception cleared it.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }   
    
    @Override
    public synchronized boolean offer(Object paramE) {
        poll();
        return super.offer(paramE);
    }
}

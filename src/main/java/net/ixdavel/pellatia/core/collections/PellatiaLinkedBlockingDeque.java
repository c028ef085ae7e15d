/*
 * A bounded deque whose push makes room at the tail when full, so each push places the newest
 * element at the head rather than failing.
 */
package net.ixdavel.pellatia.core.collections;

import java.util.concurrent.LinkedBlockingDeque;

public class PellatiaLinkedBlockingDeque<E> extends LinkedBlockingDeque<E> {
    @SuppressWarnings("unused")
    private static final String TAG = "PellatiaLinkedBlockingDeque";
    
    private Object mLock = new Object();
    
    public PellatiaLinkedBlockingDeque(int capacity) {
        super(capacity);
    }
    
    @Override
    public void push(E e) {
        try{
            synchronized (mLock) {
                // Capacity 3 holding c,b,a: pushing d removes a, giving d,c,b.
                if (remainingCapacity() == 0) {
                    removeLast();
                }
                super.push(e);
            }
        } catch (Exception e1) {
            // failures while pushing are silently ignored
        }
    }
}

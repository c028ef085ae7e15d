/*
 * Sends one value of type T to each registered callback in insertion order. It uses the same
 * locking, duplicate check and error logging as the no-argument event, and clear empties the list.
 */
package net.ixdavel.pellatia.core.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.pellatia.core.logger.GMLog;

@Deprecated
public class Event1<T> {
    private final static String TAG = "Event1";

    /**
     * Package-private, so code in the same package can reach the list without taking the event's
     * lock.
     */
    List<Delegate1<T>> links = Collections.synchronizedList(new ArrayList<Delegate1<T>>());

    public interface Delegate1<T1> {
        void invoke(T1 d1);
    }

    public synchronized void invoke(T value) {
        for (int i = 0; i < links.size(); ++i) {
            Delegate1<T> link = links.get(i);
            try {
                link.invoke(value);
            } catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }
    }

    public synchronized void add(Delegate1<T> netFunc) {
        if(!links.contains(netFunc))
            links.add(netFunc);
    }

    public synchronized void remove(Delegate1<T> netFunc) {
        links.remove(netFunc);
    }

    /**
     * Synchronized on this event, like invoke, add and remove.
     */
    public synchronized void clear() {
        links.clear();
    }
}

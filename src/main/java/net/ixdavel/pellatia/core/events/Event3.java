/*
 * Passes three typed values to each registered callback in insertion order, under the event's own
 * lock. A delegate that throws is logged and the loop goes on.
 */
package net.ixdavel.pellatia.core.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.pellatia.core.logger.GMLog;

@Deprecated
public class Event3<T1, T2, T3> {
    private final static String TAG = "Event3";

    List<Delegate3<T1, T2, T3>> links = Collections.synchronizedList(new ArrayList<Delegate3<T1, T2, T3>>());

    public interface Delegate3<D1, D2, D3> {
        void invoke(D1 d1, D2 d2, D3 d3);
    }

    public synchronized void invoke(T1 d1, T2 d2, T3 d3) {
        // The size is read again on each pass, so a delegate that the same thread adds during the
        // call is also reached in this pass.
        for (int i = 0; i < links.size(); ++i) {
            Delegate3<T1, T2, T3> link = links.get(i);
            try {
                link.invoke(d1, d2, d3);
            }
            catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }
    }

    public synchronized void add(Delegate3<T1, T2, T3> netFunc) {
        if(!links.contains(netFunc))
            links.add(netFunc);
    }

    public synchronized void remove(Delegate3<T1, T2, T3> netFunc) {
        links.remove(netFunc);
    }
}

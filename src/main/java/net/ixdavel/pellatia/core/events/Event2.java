/*
 * Passes two typed values to each registered callback in insertion order. add, remove and invoke
 * all lock the event, and a delegate that throws is logged without stopping the others.
 */
package net.ixdavel.pellatia.core.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.pellatia.core.logger.GMLog;

@Deprecated
public class Event2<T1, T2> {
    private final static String TAG = "Event2";

    List<Delegate2<T1, T2>> links = Collections.synchronizedList(new ArrayList<Delegate2<T1, T2>>());

    public interface Delegate2<D1, D2> {
        void invoke(D1 d1, D2 d2);
    }

    public synchronized void invoke(T1 d1, T2 d2) {
        for (int i = 0; i < links.size(); ++i) {
            Delegate2<T1, T2> link = links.get(i);
            try {
                link.invoke(d1, d2);
            }
            catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }
    }

    public synchronized void add(Delegate2<T1, T2> netFunc) {
        // Equal delegates are kept only once, so repeated add calls don't cause repeated calls.
        if(!links.contains(netFunc))
            links.add(netFunc);
    }

    public synchronized void remove(Delegate2<T1, T2> netFunc) {
        links.remove(netFunc);
    }
}

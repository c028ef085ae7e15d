/*
 * Keeps a list of no-argument callbacks and calls each in insertion order when invoke runs. Every
 * method locks the event itself, on top of the synchronized list.
 */
package net.ixdavel.pellatia.core.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.pellatia.core.logger.GMLog;

@Deprecated
public class Event {
    private final static String TAG = "Event";

    private List<Delegate> links = Collections.synchronizedList(new ArrayList<Delegate>());

    public interface Delegate {
        void invoke();
    }

    /**
     * Duplicates, judged by equals, are dropped, so adding the same delegate twice still calls it
     * once.
     */
    public synchronized void add(Delegate netFunc) {
        if (!links.contains(netFunc))
            links.add(netFunc);
    }

    public synchronized void remove(Delegate netFunc) {
        links.remove(netFunc);
    }

    public synchronized void invoke() {
        for (int i = 0; i < links.size(); ++i) {
            Delegate link = links.get(i);
            try {
                link.invoke();
            }
            catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }
    }
}

/*
 * Four lifecycle callbacks for a map component: start, resume, pause, destroy.
 */
package net.ixdavel.pellatia.map.infrastructure;

public interface MapLifeCycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onDestroy();
}

/*
 * Contract for obtaining RouteData per Routable, either synchronously or through a Callback.
 * Listeners are told which routables changed when the repository updates.
 */
package net.ixdavel.pellatia.navigation.route.data;

import java.util.List;

import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.model.RouteData;

public interface RouteDataRepository {

    boolean hasRouteData(Routable routable);

    RouteData getRouteData(Routable routable);

    /**
     * Asynchronous form of getRouteData; the result arrives through Callback.onLoaded.
     */
    void getRouteDataAsync(Routable routable, Callback callback);

    void addOnRepositoryUpdatedListener(OnRepositoryUpdatedListener listener);

    interface OnRepositoryUpdatedListener {
        void onRepositoryUpdated(List<Routable> routables);
    }

    interface Callback {
        void onLoaded(RouteData routeData);
    }
}

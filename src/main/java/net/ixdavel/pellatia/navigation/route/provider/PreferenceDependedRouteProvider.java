/*
 * Sends every route request to one of two providers, chosen by a boolean preference whose key is
 * the settings_static_route_file string resource. The preference is read again on each call, so
 * changing the setting switches providers from the next request on without rebuilding this object.
 * A request that is already running stays on the provider it started with.
 */
package net.ixdavel.pellatia.navigation.route.provider;

import android.content.Context;

import com.pellatia.dev.R;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;

/**
 * This class provides a {@link RouteProvider} according to the users preferences.
 */

public class PreferenceDependedRouteProvider implements RouteProvider {

    private final Context context;
    /**
     * Used whenever the preference reads false.
     */
    private final RouteProvider defaultProvider;
    private final RouteProvider alternativeRouteProvider;

    public PreferenceDependedRouteProvider(Context context, RouteProvider defaultProvider, RouteProvider alternativeProvider) {
        this.context = context;
        this.defaultProvider = defaultProvider;
        this.alternativeRouteProvider = alternativeProvider;
    }

    private RouteProvider getActiveRouteProvider() {
        return shouldUseAlternativeRouteProvider() ? alternativeRouteProvider : defaultProvider;
    }

    /**
     * The preference key is resolved through the context on every call rather than being kept in a
     * field.
     */
    private boolean shouldUseAlternativeRouteProvider() {
        return PreferenceManager.getBoolean(ResourceUtils.getString(context, R.string.settings_static_route_file));
    }

    @Override
    public Route requestRoute(RouteRequest request) throws Exception {
        return getActiveRouteProvider().requestRoute(request);
    }

    @Override
    public void requestRoute(RouteRequest request, RouteRequestCallback callback) {
        getActiveRouteProvider().requestRoute(request, callback);
    }

    @Override
    public RouteData requestRouteData(LatLng start, LatLng destination) throws Exception {
        return getActiveRouteProvider().requestRouteData(start, destination);
    }
}

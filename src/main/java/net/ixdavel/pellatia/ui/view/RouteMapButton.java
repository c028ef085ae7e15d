/*
 * Map button that acts only while navigation is initialized. On a click it leaves navigation view
 * mode, turns the map to north over two seconds and frames the whole route from the current
 * waypoint and the position on the route. It then passes the click on to any listener set from
 * outside.
 */
package net.ixdavel.pellatia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.map.infrastructure.MapView;

public class RouteMapButton extends MapFloatingActionButton implements View.OnClickListener {

    private NavigationSdk navigationSdk;

    public RouteMapButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // In the layout editor no click handling is wired up.
        if (!isInEditMode())
            setOnClickListener(this);
    }

    public void setNavigationSdk(NavigationSdk navigationSdk) {
        this.navigationSdk = navigationSdk;
    }

    private OnClickListener mAttachedOnClickListener;


    /**
     * Only this object is handed to View; any other listener is stored and run after the route
     * handling, and a later call replaces it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {

        if (l == this)
            super.setOnClickListener(l);
        else
            mAttachedOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        NavigationState navigationState = navigationSdk.getNavigationState();

        // Returns before the attached listener runs, so outside listeners receive no click while
        // navigation is not ready.
        if (navigationState == null || !navigationState.getInitialized()
                 )
            return;

        MapView map = getMap();
        map.getCameraHandler().disableNavigationViewMode();
        map.getCameraHandler().rotateTheMapToNorth(Duration.Companion.fromSeconds(2));
        map.showAllOfRoute(
                navigationState.getRoute(),
                navigationState.getRouteProgress().getCurrentWaypointIndex(),
                navigationState.getRouteProgress().getLocationOnRoute().getLatLng());

        if(mAttachedOnClickListener != null)
            mAttachedOnClickListener.onClick(v);
    }

    /**
     * The button is enabled at once while the animation is posted; the base class's enlarged flag
     * and timestamp are not changed.
     */
    @Override
    public void enlarge() {
        setEnabled(true);
        post(()-> {
            synchronized (animationLock) {
                AnimationUtils.enlargeView(this).setDuration(ANIMATION_DURATION);
            }
        });

    }

    @Override
    public void shrink() {
        // Disabling happens immediately, before the posted shrink animation runs.
        setEnabled(false);
        post(()-> {
            synchronized (animationLock) {
                AnimationUtils.shrinkView(this).setDuration(ANIMATION_DURATION);
            }
        });
    }

}

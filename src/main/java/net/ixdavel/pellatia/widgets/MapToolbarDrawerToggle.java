/*
 * Keeps the map and fragments in step with the navigation drawer. On open it sets the map's left
 * inset to the drawer width on tablets or in landscape. On close it clears all insets. In both
 * cases it notifies each fragment in the activity's support fragment manager that implements
 * DrawerEntry.
 */
package net.ixdavel.pellatia.widgets;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.infrastructure.DrawerEntry;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.common.R;
import net.ixdavel.pellatia.map.infrastructure.MapView;

public class MapToolbarDrawerToggle extends ActionBarDrawerToggle {

    private BaseActivity activity;
    private MapView mapView;

    public MapToolbarDrawerToggle(BaseActivity activity,
                                  DrawerLayout drawerLayout,
                                  MapView mapView) {
        // The delegating constructor runs first, passing the shared open and close strings as the
        // toggle's content descriptions; activity and mapView are assigned only after it returns.
        this(activity, drawerLayout, R.string.open, R.string.close);
        this.activity = activity;
        this.mapView = mapView;
    }

    private MapToolbarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
                                   int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // On a phone in portrait the inset is left as it was, and the drawer covers the map.
        if (WindowUtils.isTablet(activity) || WindowUtils.isLandscape(activity)) {
            int drawerWidth = activity.getResources()
                    .getDimensionPixelSize(net.ixdavel.pellatia.R.dimen.drawer_width);
            mapView.setMapInset(drawerWidth, 0, 0, 0);
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawerEntry) {
                ((DrawerEntry) fragment).onDrawerOpened();
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        mapView.setMapInset(0, 0, 0, 0);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawerEntry) {
                ((DrawerEntry) fragment).onDrawerClosed();
            }
        }
    }
}

/*
 * Shows the current street name in a bottom TextView, refreshed on each map location update from
 * the navigation state's route progress. A null or empty name, or one flagged by the "null" text
 * check, clears the text and fades the view out. A valid name only sets the text. The view fades
 * in only through enable(), and only if it is enabled and already has text. init must run before
 * enable or disable, since both use the view.
 */
package net.ixdavel.pellatia.navigation.info.bottom.streetname;

import android.app.Activity;
import android.widget.TextView;

import com.pellatia.dev.R;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler;

/**
 * Controls and listens to updates of the current road to display in the UI.
 */
public class StreetNameViewHandler implements BottomInfoHandler.BottomInfoView,
        MapLocationProvider.MapLocationUpdateListener {

    // VIEWS

    private Activity activity;
    private TextView streetNameView;

    // UTILS

    private final NavigationStateProvider navigationStateProvider;

    // VARS

    private boolean visible;
    private boolean enabled;


    public StreetNameViewHandler(NavigationStateProvider navigationStateProvider) {
        this.navigationStateProvider = navigationStateProvider;
    }

    public void init(Activity activity) {
        this.activity = activity;
        streetNameView = activity.findViewById(R.id.streetNameText);
    }

    private void show() {
        if(canDisplayStreetName()){
            visible = true;
            AnimationUtils.fadeInView(streetNameView, 400);
        }
    }

    private boolean canDisplayStreetName() {
        return enabled && !StringUtils.isNullOrEmpty(this.streetNameView.getText());
    }

    private void hide() {
        visible = false;
        AnimationUtils.fadeOutView(streetNameView, 250);
    }

    @Override
    public void onMapLocationUpdated(Location location) {
        applyStreetName();
    }

    private void applyStreetName() {
        NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();

        // Updates are skipped until init has found the view and the navigation state is
        // initialized.
        if(streetNameView != null && navigationState.getInitialized()) {
            String currentStreetName = navigationState.getRouteProgress().getCurrentStreetName();
            // Clearing the text here means a later enable() will not fade in an empty view.
            if (StringUtils.isNullOrEmpty(currentStreetName) || StringUtils.contains("null", String.valueOf(currentStreetName))) {
                this.streetNameView.setText(StringUtils.empty());
                hide();
            } else {
                GMLog.d(this, "Street name: " + currentStreetName);
                // This does not fade the view in, so after a hide the name becomes visible again
                // only on the next enable().
                this.streetNameView.setText(currentStreetName);
            }
        }
    }

    @Override
    public void enable() {
        enabled = true;
        show();
    }

    @Override
    public void disable() {
        enabled = false;
        hide();
    }
}

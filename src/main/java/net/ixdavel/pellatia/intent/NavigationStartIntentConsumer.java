/*
 * Turns an intent that uses the routing scheme into a navigation start. canConsume and consume
 * share one check: the scheme must match under StringUtils.equalsIgnoreCase, and the title,
 * latitude and longitude query parameters must all be present. consume parses these into a
 * destination, posts the start to the handler after a fixed delay and returns true once it has
 * posted. A failure while parsing is logged and reported as false.
 */
package net.ixdavel.pellatia.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import java.io.Serializable;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate;
import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class NavigationStartIntentConsumer implements IntentConsumer {
    /**
     * Milliseconds between accepting the intent and calling startNavigation.
     */
    private static final int DELAY_MILLIS = 1000;
    private static final String TAG = "NavigationStartIntentConsumer";
    private static final String SCHEME_SHORTCUT = "nnvrouting";
    private static final String TITLE = "title";
    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "lng";

    private final Handler handler;
    private final NavigationStartDelegate navigationStartDelegate;

    public NavigationStartIntentConsumer(Handler handler, NavigationStartDelegate navigationStartDelegate) {
        this.handler = handler;
        this.navigationStartDelegate = navigationStartDelegate;
    }

    @Override
    public boolean canConsume(Intent intent) {
        return isValidIntent(intent);
    }

    @Override
    public boolean consume(Activity activity, Intent intent) {
        if (isValidIntent(intent)) {
            try {
                processIntent(intent);
                return true;
            } catch (Exception e){
                GMLog.e(TAG, e);
            }
        }

        return false;
    }

    private boolean isValidIntent(Intent intent) {
        return intent != null
                && StringUtils.equalsIgnoreCase(SCHEME_SHORTCUT, intent.getScheme())
                && intent.getData().getQueryParameter(TITLE) != null
                && intent.getData().getQueryParameter(LATITUDE) != null
                && intent.getData().getQueryParameter(LONGITUDE) != null;
    }
    
    private void processIntent(Intent intent) {
        // The routable is built before posting, so parse errors surface inside consume's try block
        // rather than later on the handler.
        final Routable routable = getRoutable(intent);

        // start routing with delay
        handler.postDelayed(() -> NavigationStartIntentConsumer.this.navigationStartDelegate.startNavigation(routable), DELAY_MILLIS);
    }

    private Routable getRoutable(Intent intent) {
        String title = intent.getData().getQueryParameter(TITLE);
        // The parameters arrive as text, so lat 48.1 and lng 11.5 become LatLng(48.1, 11.5).
        double latitude = Double.parseDouble(intent.getData().getQueryParameter(LATITUDE));
        double longitude = Double.parseDouble(intent.getData().getQueryParameter(LONGITUDE));

        return new IntentRoutable(title, new LatLng(latitude, longitude));
    }

    /**
     * A minimal destination built from the intent. The title serves as both id and label, and no
     * street name is known, so getDestinationStreetName returns null.
     */
    private class IntentRoutable implements Routable, Serializable {
        private final String destinationId;
        private final LatLng location;
    
        public IntentRoutable(String destinationId, LatLng location) {
            this.destinationId = destinationId;
            this.location = location;
        }

        @Override
        public String getId() {
            return destinationId;
        }

        @Override
        public String getLabel() {
            return destinationId;
        }

        @Override
        public LatLng getLatLng() {
            return location;
        }

        @Override
        public String getDestinationStreetName() {
            return null;
        }
    }
}

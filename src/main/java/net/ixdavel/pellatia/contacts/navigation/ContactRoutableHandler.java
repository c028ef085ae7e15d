/*
 * Claims navigation requests whose target is a Contact and runs them through a geocoding
 * interceptor before the navigation engine starts; any other routable is declined by returning
 * false. The interceptor gets a callback that reads its payload back as the routable to navigate
 * to. Exceptions from the engine are logged and not passed on.
 */
package net.ixdavel.pellatia.contacts.navigation;

import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.pellatia.android.base.workflow.GeoCodingWorkflowInterceptor;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.core.PayloadRunnable;
import net.ixdavel.pellatia.core.logger.GMLog;

public class ContactRoutableHandler implements NavigationStartDelegate.RoutableHandler {

    private final GeoCodingWorkflowInterceptor codingWorkflowInterceptor;
    private final NavigationEngine navigationEngine;

    public ContactRoutableHandler(GeoCodingWorkflowInterceptor codingWorkflowInterceptor,
                                  NavigationEngine navigationEngine) {
        this.codingWorkflowInterceptor = codingWorkflowInterceptor;
        this.navigationEngine = navigationEngine;
    }

    @Override
    public boolean handleRoutable(Routable routable) {
        if (routable instanceof Contact) {
            // The callback casts its payload to Routable, so a payload of any other type would
            // throw ClassCastException.
            codingWorkflowInterceptor.intercept(routable, new PayloadRunnable() {
                @Override
                public void run() {
                    startNavigation((Routable) getPayload());
                }
            });
            // True reports the request as taken, whether or not the callback has run yet.
            return true;
        }
        return false;
    }
    
    private void startNavigation(Routable routable) {
        try {
            navigationEngine.startNavigation(routable);
        } catch (Exception e) {
            GMLog.e(this, e);
        }
    }
}

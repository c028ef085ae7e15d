/*
 * Starts navigation to a Routable only after three checks pass in a fixed order: an internet
 * connection, GPS switched on, and a known current position. Once they pass, the Routable goes to
 * the configured RoutableHandler instances in array order until one reports that it handled it.
 * Each failed check ends the attempt with a toast or a log entry, so startNavigation never throws
 * any Exception to its caller.
 */
package net.ixdavel.pellatia.navigation;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.infrastructure.NoGPSException;
import net.ixdavel.pellatia.android.base.infrastructure.NoLocationAvailableException;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.app.PellatiaApplication;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.location.utils.LocationUtils;

public class RoutableHandlerNavigationStartDelegate implements NavigationStartDelegate {

    private static final String TAG = "SimpleNavigationStartDelegate";

    private final ContextProvider contextProvider;
    private final InternetConnectionInfoProvider internetConnectionInfoProvider;
    private final PellatiaApplication pellatiaApplication;
    private final LocationRepository locationRepository;
    private final IntentPublisher intentPublisher;

    /**
     * Consulted in constructor argument order, so an earlier handler that returns true hides every
     * later one. The array is empty when no handlers are passed, and then a start that passes
     * every check does nothing.
     */
    private final RoutableHandler[] routableHandlers;

    public RoutableHandlerNavigationStartDelegate(ContextProvider contextProvider,
                                                  InternetConnectionInfoProvider internetConnectionInfoProvider,
                                                  PellatiaApplication pellatiaApplication,
                                                  LocationRepository locationRepository,
                                                  IntentPublisher intentPublisher,
                                                  RoutableHandler... routableHandlers) {

        this.contextProvider = contextProvider;
        this.internetConnectionInfoProvider = internetConnectionInfoProvider;
        this.pellatiaApplication = pellatiaApplication;
        this.locationRepository = locationRepository;
        this.intentPublisher = intentPublisher;
        this.routableHandlers = routableHandlers;
    }

    /**
     * The checks run before any handler, so a handler is never reached offline, with GPS off or
     * without a stored location. Missing GPS and missing location each show their own toast. Any
     * other Exception, including the plain one from the internet check and any thrown by a
     * handler, is only logged.
     */
    @Override
    public void startNavigation(Routable routable) {
        try {
            checkInternetConnection();
            checkGpsState();
            checkCurrentPosition();

            for (RoutableHandler routableHandler : routableHandlers) {
                // The first handler returning true stops the loop; if none does, the Routable is
                // left unhandled without any message.
                if (routableHandler.handleRoutable(routable)) {
                    break;
                }
            }

        } catch (NoGPSException e) {
            PellatiaToast.show(ResourceUtils.getStringFormatted(contextProvider.getActivityContext(),
                    com.pellatia.dev.R.string.enable_gps_to_use, com.pellatia.dev.R.string.app_name));
        } catch (NoLocationAvailableException e) {
            PellatiaToast.show(ResourceUtils.getString(contextProvider.getActivityContext(),
                    com.pellatia.dev.R.string.current_location_not_set));
        } catch (Exception e) {
            GMLog.o(TAG, Logger.EntryBuilder.getNewInstance().add(e).add(LogEntryKey.Subject.BUG_HUNT).add("NavigationStartError").build());
        }
    }

    private void checkInternetConnection() throws Exception {
        if (!internetConnectionInfoProvider.isConnected()) {
            PellatiaToast.show(ResourceUtils.getStringFormatted(
                    contextProvider.getActivityContext(), com.pellatia.dev.R.string.internet_connection, com.pellatia.dev.R.string.app_name));
            // The toast above is the only user feedback for this case; the generic catch in
            // startNavigation only logs this exception.
            throw new Exception("No internet connection Available");
        }
    }

    private void checkGpsState() throws Exception {
        if (!LocationUtils.isGpsActivated(contextProvider.getApplicationContext())) {
            throw new NoGPSException();
        }
    }

    private void checkCurrentPosition() throws Exception {
        if (locationRepository.getLocation() == null) {
            throw new NoLocationAvailableException();
        }
    }

}

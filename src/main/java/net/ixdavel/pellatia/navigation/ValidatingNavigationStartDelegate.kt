/*
 * Wraps another NavigationStartDelegate so that each start request first checks that GPS is on and
 * then forwards to the wrapped delegate. All three overloads go through one helper, which turns
 * failures into toasts instead of letting them reach the caller.
 */
package net.ixdavel.pellatia.navigation

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.infrastructure.NoGPSException
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.location.utils.LocationUtils

class ValidatingNavigationStartDelegate(
    private val navigationStartDelegate: NavigationStartDelegate,
    private val contextProvider: ContextProvider
) : NavigationStartDelegate {

    override fun startNavigation(routable: Routable) {
        startWithValidation {
            navigationStartDelegate.startNavigation(routable)
        }
    }

    override fun startNavigation(stops: List<Routable>) {
        startWithValidation {
            navigationStartDelegate.startNavigation(stops)
        }
    }

    override fun startNavigation(route: Route, sessionId: String?) {
        startWithValidation {
            navigationStartDelegate.startNavigation(route, sessionId)
        }
    }

    /**
     * Nothing is rethrown, so the caller gets no signal beyond the toast, the analytics post and
     * the log.
     */
    private fun startWithValidation(startBlock: () -> Unit) {
        try {
            // The check runs before the block, so with GPS off the wrapped delegate is never
            // called.
            checkGpsState()
            startBlock.invoke()
        } catch (e: NoGPSException) {
            PellatiaToast.show(
                ResourceUtils.getStringFormatted(
                    contextProvider.activityContext,
                    R.string.enable_gps_to_use,
                    R.string.app_name
                )
            )
        } catch (e: Exception) {
            // Any other failure from the check or from the wrapped start shows a generic error and
            // is reported to analytics and the log.
            PellatiaToast.show(R.string.error_could_not_start_navigation)
            GMAnalytics.postError(e)
            GMLog.e(e)
        }
    }

    private fun checkGpsState() {
        if (!LocationUtils.isGpsActivated(contextProvider.applicationContext)) {
            throw NoGPSException()
        }
    }
}

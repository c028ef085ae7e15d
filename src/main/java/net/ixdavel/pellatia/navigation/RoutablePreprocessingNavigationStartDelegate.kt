package net.ixdavel.pellatia.navigation

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route

/**
 * Lets a processor transform a single Routable before it reaches the wrapped delegate. Stop lists
 * and ready routes pass through unchanged.
 */
class RoutablePreprocessingNavigationStartDelegate(
    private val navigationStartDelegate: NavigationStartDelegate,
    private val processors: List<Processor>
) : NavigationStartDelegate {

    override fun startNavigation(routable: Routable) {
        // List order decides priority. Only the first processor whose canProcess is true runs, and
        // nothing is forwarded unless it calls onHandled. With no match, or an empty list, the
        // routable is forwarded as is.
        processors.forEach { processor ->
            if (processor.canProcess(routable)) {
                processor.process(routable) { navigationStartDelegate.startNavigation(it) }
                return
            }
        }

        navigationStartDelegate.startNavigation(routable)
    }

    override fun startNavigation(stops: List<Routable>) {
        navigationStartDelegate.startNavigation(stops)
    }

    override fun startNavigation(route: Route, sessionId: String?) {
        navigationStartDelegate.startNavigation(route, sessionId)
    }

    interface Processor {
        /**
         * Returns true, if routable can be processed by this [Processor].
         * Only the first matching [Processor] handles a [Routable].
         */
        fun canProcess(routable: Routable): Boolean

        /**
         * Processes the [Routable] and calls onHandled to pass on the processed [Routable]
         */
        fun process(routable: Routable, onHandled: (Routable) -> Unit)
    }
}

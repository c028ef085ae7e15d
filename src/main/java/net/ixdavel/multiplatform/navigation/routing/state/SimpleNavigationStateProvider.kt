/*
 * Holds the navigation state in a property whose setter notifies listeners on the UI thread
 * through the executor. Each assignment posts one task. That task goes to the initialized
 * listeners when the state first gains route progress and to the updated listeners otherwise.
 * reset swaps in a fresh uninitialized state, so a later state with route progress counts as a new
 * initialization. The listeners are kept in sets, so adding the same listener twice registers it
 * only once.
 */
package net.ixdavel.multiplatform.navigation.routing.state

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.time.TimeProvider

class SimpleNavigationStateProvider(
    private val executor: Executor,
    private val timeProvider: TimeProvider,
) : NavigationStateProvider {

    private val onNavigationStateInitializedListeners: MutableSet<OnNavigationStateInitializedListener> =
        mutableSetOf()
    private val onNavigationStateUpdatedListeners: MutableSet<OnNavigationStateUpdatedListener> =
        mutableSetOf()

    /**
     * Starts uninitialized and stamped with the time the provider is built, and this first value
     * notifies no one.
     */
    override var navigationState: NavigationState
        = NavigationState(startTime = timeProvider.getCurrentTimeMillis())
        set(value) {
            // Initialization listeners fire only on the first change to an initialized state
            val isInitialized = !field.initialized && value.initialized
            field = value

            // Listeners receive the state assigned here, even if a newer one is assigned before
            // the UI task runs.
            executor.runOnUiThread {
                // For example, after the default state, a state with progress P goes to the
                // initialized listeners. Another state with P goes to the updated listeners. After
                // reset, a state with P goes to the initialized listeners again.
                if (isInitialized) {
                    onNavigationStateInitializedListeners.forEach {
                        it.onNavigationStateInitialized(
                            value
                        )
                    }
                } else {
                    onNavigationStateUpdatedListeners.forEach {
                        it.onNavigationStateUpdated(
                            value
                        )
                    }
                }
            }
        }

    /**
     * This goes through the setter, so the updated listeners, not the initialized ones, are told
     * of the blank state.
     */
    override fun reset() {
        navigationState = NavigationState(startTime = timeProvider.getCurrentTimeMillis())
    }

    override fun addOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener) {
        onNavigationStateInitializedListeners.add(onNavigationStateInitializedListener)
    }

    override fun removeOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener) {
        onNavigationStateInitializedListeners.remove(onNavigationStateInitializedListener)
    }

    override fun addOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener) {
        onNavigationStateUpdatedListeners.add(onNavigationStateUpdatedListener)
    }

    override fun removeOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener) {
        onNavigationStateUpdatedListeners.remove(onNavigationStateUpdatedListener)
    }

    companion object {
        private const val TAG = "SimpleNavigationStateProvider"
    }
}

/*
 * Decides the on-route state from projected locations by asking each weighted calculator for a
 * chance and combining the answers. Each projection flows through onProjectionChanged,
 * processProbe and evaluateChances, which assigns onRoute; the setter then notifies the registered
 * listeners with the new state and the probe's location. Negative chances are left out of the
 * weighted mean, and if none remain the state becomes off route. A zero from any calculator is
 * judged using previouslyOffRoute, which persists across probes.
 */
package net.ixdavel.multiplatform.navigation.onroute

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

class ChanceBasedOnRouteTracker(private val weightedChanceCalculators: List<WeightedChanceCalculator>) :
    OnRouteTracker, OnRouteProjector.OnRouteProjectorListener {

    private var lastProcessedLocation: Location? = null

    private var previouslyOffRoute = false

    override var onRoute = false
        /**
         * Listeners are notified on every assignment, not only when the value changes, so they
         * hear once per probe. The set is copied before iterating, so a listener may register
         * further listeners during the callback.
         */
        private set(value) {
            field = value
            lastProcessedLocation?.let { location ->
                onRouteStateListener.toList().forEach {
                    it.onStateChanged(
                        if (field) OnRouteTracker.State.ON_ROUTE else OnRouteTracker.State.OFF_ROUTE,
                        location
                    )
                }
            }
        }

    private val onRouteStateListener = mutableSetOf<OnRouteTracker.OnRouteStateListener>()

    override fun addOnRouteStateListener(onRouteStateListener: OnRouteTracker.OnRouteStateListener) {
        this.onRouteStateListener.add(onRouteStateListener)
    }

    override fun onRouteChanged(route: Route?) {
        // Nothing to do here.
    }

    override fun onProjectionChanged(projectedLocation: OnRouteProjector.ProjectedLocation) {
        processProbe(projectedLocation.originalLocation, projectedLocation)
    }

    private fun processProbe(
        location: Location,
        projectedProbe: OnRouteProjector.ProjectedLocation
    ) {
        // Map chances of calculators to main chances list, so we have the correct weight
        val calculatedChances = weightedChanceCalculators.map { calculator ->
            calculator.calculateChance(location, projectedProbe).let { chance ->
                Chance(chance, calculator.weight)
            }
        }

        lastProcessedLocation = location

        evaluateChances(calculatedChances)
    }

    private fun evaluateChances(calculatedChances: List<Chance>) {
        // If no chance is processable, the result is null and the state becomes off route.
        // Otherwise the weighted mean is passed on, for example 0.8 at weight 1 and 0.5 at weight
        // 0.5 give (0.8 + 0.25) / 1.5 = 0.7.
        onRoute = combineChances(calculatedChances)?.let { combinedChance ->
            calculatedChances.evaluateCalculatedChance(combinedChance.value / combinedChance.weight)
        } ?: false
    }

    private fun List<Chance>.evaluateCalculatedChance(result: Float): Boolean {
        val completelyOffRoute = isAtLeastOneCompletelyOffRoute(this)
        val onRouteResult = result > MIN_CHANCE_FOR_ON_ROUTE && !completelyOffRoute

        // With a zero chance the outcome depends on history. The first such probe still returns
        // true, and because previouslyOffRoute is then set to true, every later zero-chance probe
        // returns false.
        return if (completelyOffRoute) {
            !isOffRouteAgain(onRouteResult)
        } else {
            // TODO When we are off-route and conditions have improved such that on-route
            // conditions are satisfied again, it would be really cool to verify the availability
            // of a new route and rebase.
            true
        }
    }

    private fun isOffRouteAgain(onRouteResult: Boolean): Boolean {
        return (previouslyOffRoute && !onRouteResult).also {
            previouslyOffRoute = !onRouteResult
        }
    }

    private fun combineChances(calculatedChances: List<Chance>): Chance? {
        var value = 0F
        var weight = 0F
        var isProcessable = false

        // Only non-negative chances contribute, each scaled by its weight, and the weights are
        // summed for the later division.
        calculatedChances.forEach { chance ->
            if (chance.isProcessable) {
                isProcessable = true
                value += chance.value * chance.weight
                weight += chance.weight
            }
        }

        return if (isProcessable) {
            Chance(value, weight)
        } else {
            null
        }
    }

    private fun isAtLeastOneCompletelyOffRoute(calculatedChances: List<Chance>): Boolean {
        // Only an exact 0 counts here; the -1 not-processable marker does not.
        return calculatedChances.any { it.value == 0F }
    }

    private data class Chance(val value: Float, val weight: Float) {
        /**
         * A negative value marks a calculator that could not decide, so it adds neither value nor
         * weight.
         */
        val isProcessable = value >= 0
    }

    companion object {
        private const val MIN_CHANCE_FOR_ON_ROUTE = 0.6F
    }
}

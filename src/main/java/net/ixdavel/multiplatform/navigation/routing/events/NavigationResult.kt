/*
 * Immutable summary handed to OnDestinationReachedListener; as a data class it compares by all
 * three values.
 */
package net.ixdavel.multiplatform.navigation.routing.events

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Routable

data class NavigationResult(val distanceDriven: Length, val duration: Duration, val destination: Routable)

/*
 * Extends Routable with a destination heading that may be null.
 */
package net.ixdavel.multiplatform.navigation.model

interface HeadingDependentRoutable : Routable {
    val destinationHeading: Double?
}

/*
 * Supplies a camera heading in degrees for a location, or null.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.heading

import net.ixdavel.multiplatform.core.location.Location

interface HeadingProvider {
    fun getHeading(location: Location): Double?
}

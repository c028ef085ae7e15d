/*
 * Converts locations both ways between the Android platform type and this package's Location.
 */
package net.ixdavel.multiplatform.core.location

interface LocationConverter {
    fun convert(location: android.location.Location): Location

    fun convert(location: Location): android.location.Location
}

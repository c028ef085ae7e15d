/*
 * Source that returns one current Location each time it is asked.
 */
package net.ixdavel.pellatia.location

import net.ixdavel.multiplatform.core.location.Location

interface LocationDataSource {
    fun getLocation(): Location
}

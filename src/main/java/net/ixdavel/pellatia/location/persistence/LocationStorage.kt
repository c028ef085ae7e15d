/*
 * Contract for saving one location and reading it back, or null.
 */
package net.ixdavel.pellatia.location.persistence

import net.ixdavel.multiplatform.core.location.Location

interface LocationStorage {

    fun store(location: Location)

    fun load(): Location?
}

/*
 * Provider contract marked deprecated in favour of SearchEntryProvider, with a Place subtype
 * carrying an optional distance.
 */
package net.ixdavel.pellatia.android.base.infrastructure

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.model.Place

@Deprecated("Use SearchEntryProvider instead")
interface AutoCompletePlaceProvider {

    class AutoCompletePlace(
        val distance: Length? = null
    ) : Place()

}

/*
 * Base class for one row of search output: subclasses must supply a label and may override icons,
 * distance, the wrapped entity and the action button, which default to zero, null or NONE.
 */
package net.ixdavel.pellatia.android.base.infrastructure

import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes
import net.ixdavel.multiplatform.core.units.Length
import java.io.Serializable

abstract class SearchEntry(open val originator: String) : Serializable {

    /**
     * Zero means no drawable resource is set.
     */
    @get:DrawableRes
    open val iconResId: Int = 0

    @DrawableRes
    open val smallIconTopResId: Int = 0

    @DrawableRes
    open val smallIconBottomResId: Int = 0

    open val distance: Length? = null

    open val icon: Icon? = null

    open val iconPath: String? = null

    abstract val label: String

    open val searchString: String? = null

    open val entity: Any? = null

    open val actionButtonType: ActionButtonType = ActionButtonType.NONE

    enum class ActionButtonType {
        NONE, DISMISS, TEXT_FILL, MORE
    }
}

/*
 * Supplies camera padding equal to the default padding, except that in landscape the left inset
 * becomes a share of the screen width.
 */
package net.ixdavel.pellatia.navigation.camera

import android.content.Context
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.navigation.camera.padding.DefaultPaddingProvider
import kotlin.math.roundToInt

class LandscapePaddingProvider(private val contextProvider: ContextProvider) :
    DefaultPaddingProvider(contextProvider.applicationContext) {

    /**
     * The padding is recomputed on every read, so a rotation shows up in the next request.
     */
    override val padding: CameraUpdate.Padding
        get() {
        // The parent's padding is expected to be non-null here.
        val defaultPadding = super.padding!!

        val isLandscape = WindowUtils.isLandscape(context)
        // For example, a 2000 px wide landscape screen gives 2000 * 0.38 = 760 px of left padding,
        // while portrait keeps the default left value.
        val leftPadding = if (isLandscape) {
            (WindowUtils.getScreenWidth(context) * 0.38).roundToInt()
        } else {
            defaultPadding.left
        }

        return defaultPadding.copy(left = leftPadding)
        }


    private val context: Context get() = contextProvider.applicationContext
}

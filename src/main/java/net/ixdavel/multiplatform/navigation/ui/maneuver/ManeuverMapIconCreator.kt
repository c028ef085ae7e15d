/*
 * Renders a turn instruction into a bitmap with an anchor string for placing it on a map. create
 * first drops DESTINATION and NONE, returning null for them. It then picks the anchor from the
 * turn command, and that anchor also chooses which layout is inflated. inflateView fills the
 * layout's icon from ManeuverResourceProvider. It either shows a direction label or shrinks the
 * view to an icon only. SymbolGenerator then measures, lays out and draws the view offscreen into
 * an ARGB bitmap.
 */
package net.ixdavel.multiplatform.navigation.ui.maneuver

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.R
import net.ixdavel.multiplatform.navigation.ui.utils.TurnInfoUtils
import net.ixdavel.multiplatform.navigation.ui.utils.ViewUtils
import net.ixdavel.multiplatform.navigation.ui.utils.WindowUtils

class ManeuverMapIconCreator(
    private val context: Context,
    private val maneuverResourceProvider: ManeuverResourceProvider = ManeuverResourceProvider(),
) {
    companion object {
        const val BOTTOM_LEFT = "bottom-left"
        const val BOTTOM_RIGHT = "bottom-right"
    }

    private object SymbolGenerator {
        /**
         * An UNSPECIFIED spec lets the view take its natural wrap size. The layout call is
         * required before draw so that children have positions. Bitmap.createBitmap throws if the
         * measured width or height is zero.
         */
        fun generate(view: View): Bitmap {
            val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(measureSpec, measureSpec)

            val measuredWidth = view.measuredWidth
            val measuredHeight = view.measuredHeight

            view.layout(0, 0, measuredWidth, measuredHeight)
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            // Clearing to transparent keeps areas the view leaves unpainted see-through on the
            // map.
            bitmap.eraseColor(Color.TRANSPARENT)

            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        }
    }

    /**
     * The anchor holds either BOTTOM_LEFT or BOTTOM_RIGHT.
     */
    data class ManeuverMapIcon(val bitmap: Bitmap, val anchor: String)

    fun create(
        turnInfo: TurnInfo,
        withDirectionLabel: Boolean = true,
    ): ManeuverMapIcon? {
        /**
         * The anchor is computed before the bitmap because it also selects the layout that gets
         * inflated.
         */
        return if (isDisplayable(turnInfo)) {
            val anchor = getIconAnchor(turnInfo.turnCommand)
            val bitmap = getBitmap(turnInfo, withDirectionLabel, anchor)
            ManeuverMapIcon(bitmap, anchor)
        } else {
            null
        }
    }

    /**
     * Right-side turns, RAMPSTRAIGHT, roundabout entry and exits up to ROUNDABOUTEXIT8 anchor
     * bottom-right. Everything else, including ROUNDABOUTEXIT9 and ROUNDABOUTEXIT10, anchors
     * bottom-left.
     */
    private fun getIconAnchor(command: TurnCommand): String {
        return when (command) {
            TurnCommand.SLIGHTRIGHT,
            TurnCommand.RIGHT,
            TurnCommand.RAMPEXIT,
            TurnCommand.RAMPRIGHT,
            TurnCommand.SHARPRIGHT,
            TurnCommand.RAMPSTRAIGHT,
            TurnCommand.ROUNDABOUTENTRY,
            TurnCommand.ROUNDABOUTEXIT,
            TurnCommand.ROUNDABOUTEXIT1,
            TurnCommand.ROUNDABOUTEXIT2,
            TurnCommand.ROUNDABOUTEXIT3,
            TurnCommand.ROUNDABOUTEXIT4,
            TurnCommand.ROUNDABOUTEXIT5,
            TurnCommand.ROUNDABOUTEXIT6,
            TurnCommand.ROUNDABOUTEXIT7,
            TurnCommand.ROUNDABOUTEXIT8,
            -> BOTTOM_RIGHT
            else -> BOTTOM_LEFT
        }
    }

    private fun getBitmap(
        turnInfo: TurnInfo,
        withDirectionLabel: Boolean,
        anchor: String,
    ): Bitmap {
        val view = inflateView(turnInfo, anchor, withDirectionLabel)
        return SymbolGenerator.generate(view)
    }

    /**
     * Enum entries are singletons, so the identity comparison here behaves the same as an equality
     * check.
     */
    private fun isDisplayable(turnInfo: TurnInfo) =
        turnInfo.turnCommand !== TurnCommand.DESTINATION && turnInfo.turnCommand !== TurnCommand.NONE

    private fun inflateView(
        turnInfo: TurnInfo,
        anchor: String,
        withDirectionLabel: Boolean,
    ): View {
        val turnView = inflateView(anchor)
        val turnIcon = turnView.findViewById<ImageView>(R.id.turnIcon)
        turnIcon.setImageResource(maneuverResourceProvider.getResourceByTurnInfo(turnInfo))

        val streetName = turnView.findViewById<TextView>(R.id.streetName)
        val turnCommandLabel = getTurnCommandLabel(turnInfo)

        if (withDirectionLabel) {
            // An empty or null label clears the text instead of showing an empty string.
            streetName.text = if (turnCommandLabel?.isNotEmpty() == true) turnCommandLabel else null
        } else {
            // Without a label, the icon is forced to 32dp square, the whole view gets 8dp padding
            // and the text view is removed from layout. This keeps the measured bitmap small.
            val size = WindowUtils.dpToPixel(context, 32f)
            ViewUtils.setHeight(turnIcon, size)
            ViewUtils.setWidth(turnIcon, size)
            ViewUtils.setPadding(turnView, WindowUtils.dpToPixel(context, 8f))
            streetName.visibility = View.GONE
        }

        return turnView
    }

    /**
     * The generic label from TurnInfoUtils wins whenever it is non-empty. Only ramp-up and
     * ramp-down commands with a target level fall back to the localized level string. For a level
     * of 2, that gives the string followed by " 2 ", trailing space included. All other cases
     * return null.
     */
    private fun getTurnCommandLabel(turnInfo: TurnInfo): String? {
        val turnInfoLabel: String = TurnInfoUtils.getTurnInfoLabel(turnInfo)
        return if (turnInfoLabel.isNotEmpty()) {
            turnInfoLabel
        } else if (turnInfo.leadsToLevel != null) {
            when (turnInfo.turnCommand) {
                TurnCommand.RAMP_UP, TurnCommand.RAMP_DOWN -> context.getString(R.string.level) + " " + turnInfo.leadsToLevel + " "
                else -> null
            }
        } else {
            null
        }
    }

    private fun inflateView(anchor: String): View {
        // A bottom-right anchor inflates maneuver_left, and any other anchor inflates
        // maneuver_right.
        val layoutId = if (anchor == BOTTOM_RIGHT) R.layout.maneuver_left else R.layout.maneuver_right
        return LayoutInflater.from(context).inflate(layoutId, null)
    }
}

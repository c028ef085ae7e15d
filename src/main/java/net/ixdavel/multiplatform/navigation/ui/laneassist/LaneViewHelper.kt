/*
 * Builds per-lane output for a LaneInfo and a turn command. It returns either inflated ImageViews
 * showing each lane's bitmap or only the drawable resource ids. Both go through
 * LaneIconCompositionProvider, giving one entry per lane in lane order.
 */
package net.ixdavel.multiplatform.navigation.ui.laneassist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.ui.R

object LaneViewHelper {
    fun getLaneIconViews(
        context: Context,
        laneInfo: LaneInfo,
        turnCommand: TurnCommand,
        invalidLanesAlpha: Float = 0.5f
    ): List<View> {
        val laneIconCompositions = LaneIconCompositionProvider.getLaneIconCompositions(
            laneInfo = laneInfo,
            turnCommand = turnCommand
        )
        return laneIconCompositions.map { composition ->
            val view = LayoutInflater.from(context).inflate(R.layout.lane_assist_entry, null) as ImageView
            view.setImageBitmap(composition.toBitmap(context))
            // Lanes with no used icon are dimmed, by default to 0.5.
            view.alpha = if (composition.use != null) 1f else invalidLanesAlpha
            view
        }
    }

    fun getLaneResources(
        laneInfo: LaneInfo,
        turnCommand: TurnCommand
    ): List<Int> {
        return LaneIconCompositionProvider
            .getLaneIconCompositions(laneInfo, turnCommand)
            .map(LaneResourceProvider::getResource)
    }
}

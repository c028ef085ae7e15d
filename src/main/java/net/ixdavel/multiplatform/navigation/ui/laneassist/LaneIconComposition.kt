/*
 * Pairs a lane's chosen icon, null when unusable, with its other icons.
 */
package net.ixdavel.multiplatform.navigation.ui.laneassist

data class LaneIconComposition(
    val use: LaneIcon?,
    val remaining: List<LaneIcon> = emptyList()
)

/*
 * Direction icons a lane can show before they are mapped to drawables.
 */
package net.ixdavel.multiplatform.navigation.ui.laneassist

enum class LaneIcon {
    LEFT,
    SLIGHT_LEFT,
    SHARP_LEFT,
    RIGHT,
    SLIGHT_RIGHT,
    SHARP_RIGHT,
    THROUGH
}

/*
 * Turns a turn's details into a spoken direction phrase, or null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization

import net.ixdavel.multiplatform.navigation.model.TurnInfo

interface SpeakableDirectionProvider {
    fun getDirection(turnInfo: TurnInfo): String?
}

/*
 * Supplies the street part of English instructions: when the turn leads to a non-blank street name
 * it returns the prefix, a space and the name, otherwise null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.en

import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableDirectionProvider

class EnglishSpeakableDirectionProvider(private val prefix: String) : SpeakableDirectionProvider {

    /**
     * The default prefix keeps its trailing comma, so the street "Elm" becomes "onto, Elm".
     */
    constructor() : this("onto,")
    
    override fun getDirection(turnInfo: TurnInfo): String? {
        val useStreetName = canUseStreetName(turnInfo)
        
        val components = listOfNotNull(
                turnInfo.leadsToStreetName?.takeIf { useStreetName }?.createStreetNameComponent()
        )
        return if (components.isNotEmpty()) components.joinToString(" ") else null
    }
    
    private fun canUseStreetName(turnInfo: TurnInfo): Boolean {
        // A null name counts as unusable, as does an empty or whitespace-only one.
        return turnInfo.leadsToStreetName?.isNotBlank() ?: false
    }

    private fun String.createStreetNameComponent(): String {
        return "$prefix $this"
    }
}

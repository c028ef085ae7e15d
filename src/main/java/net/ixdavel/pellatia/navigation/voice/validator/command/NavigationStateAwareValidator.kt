package net.ixdavel.pellatia.navigation.voice.validator.command

import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.navigation.voice.VoiceCommand

/**
 * A voice command is only valid while navigation is currently active.
 */
class NavigationStateAwareValidator(
        private val navigationStateProvider: NavigationStateProvider
) : VoiceCommandValidator {
    /**
     * The command itself is ignored. Only the current navigation state decides.
     */
    override fun isValid(voiceCommand: VoiceCommand): Boolean = navigationStateProvider.navigationState.currentlyNavigating
}

/*
 * Builds the voice instruction context for the route's next maneuver, or returns null when no
 * announcement is due. It reads the SDK's navigation state and asks the stage provider for a
 * stage. The context carries that stage, the maneuver's distance, travel time, position, turn and
 * lane info, and the route destination.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.context

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext

internal class NavigationVoiceInstructionContextProvider(
        private val stageProvider: VoiceInstructionStageProvider,
        private val navigationSdk: NavigationSdk
) : VoiceInstructionContextProvider {

    /**
     * A null at any step ends the chain with null: no navigation state, tracking speed not
     * reached, no route progress, or no stage matching the next maneuver.
     */
    override fun getVoiceInstructionContext(): VoiceInstructionContext? =
            navigationSdk.navigationState?.takeIf { it.trackingSpeedReached }
                    ?.routeProgress?.let { currentRouteProgress ->
                        currentRouteProgress.nextManeuver.let { nextManeuver ->
                            stageProvider.getStage(nextManeuver)?.let { stage ->
                                VoiceInstructionContext(
                                        nextManeuver.remainingDistance,
                                        nextManeuver.remainingTravelTime,
                                        stage,
                                        nextManeuver.latLng,
                                        nextManeuver.turnInfo,
                                        nextManeuver.laneInfo
                                ).apply { destination = currentRouteProgress.destination }
                            }
                        }
                    }
}

/*
 * Turns the current route progress into spoken instructions. The next milestone yields one command
 * carrying the remaining distance and duration. When the following milestone lies less than
 * MAX_COMBINATION_DISTANCE beyond it, a second command is appended so both turns are announced
 * together. With no route progress the list is empty, and destination commands also get the street
 * name and a pronounceable destination title.
 */
package net.ixdavel.pellatia.speech

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.core.logger.GMLog
import net.ixdavel.pellatia.navigation.voice.VoiceCommand
import net.ixdavel.pellatia.speech.utils.VoiceCommandUtils

class CombiningVoiceCommandProvider(
	private val navigationStateProvider: NavigationStateProvider,
	private val routeProgressTracker: RouteProgressTracker
) : VoiceCommandProvider {

	override fun getVoiceCommands(): List<VoiceCommand> {
		val routeProgress = navigationStateProvider.navigationState.routeProgress ?: return emptyList()
		val waypoints = ArrayList(routeProgress.nextMilestones)
		val distance = routeProgress.nextMilestoneDistance
		val duration = routeProgress.nextMilestoneDuration
		val firstWaypoint = waypoints.first()
		val firstTurnInfo = firstWaypoint.turnInfo!!
		val firstVoiceCommand = build(firstTurnInfo, firstWaypoint.latLng, distance, duration)

		return if (isCombinationNeeded(waypoints)) {
			val secondTurnInfo = waypoints[1].turnInfo!!
			// The second command is built with the default zero distance and no duration, since
			// only the first milestone's distance and time come from the progress.
			listOf(firstVoiceCommand, build(secondTurnInfo, waypoints[1].latLng))
		} else {
			listOf(firstVoiceCommand)
		}
	}

	private fun build(
		turnInfo: TurnInfo,
		latLng: LatLng,
		distance: Length = Length.ZERO,
		time: Duration? = null
	): VoiceCommand {
		val voiceCommand = VoiceCommand(turnInfo, latLng, distance, time)

		if (turnInfo.turnCommand == TurnCommand.DESTINATION) {
			val destinationName = getDestinationName()
			// A failure while filling in the destination details is only logged, and the command
			// is still returned without those details.
			try {
				voiceCommand.streetName = turnInfo.leadsToStreetName
				voiceCommand.extraInfo = VoiceCommandUtils.clearForPronunciation(destinationName)
			} catch (e: Exception) {
				GMLog.e("CombiningVoiceCommandProvider", e)
			}
		}
		return voiceCommand
	}

	private fun getDestinationName(): String? {
		return navigationStateProvider.navigationState.route?.destination?.title
	}

	private fun isCombinationNeeded(turnCommands: List<Route.Waypoint>): Boolean {
		// At least two turn commands required for combination
		if (turnCommands.size <= 1) {
			return false
		}
		val junction1Distance = routeProgressTracker.getDistanceToWaypoint(turnCommands[0])
		val junction2Distance = routeProgressTracker.getDistanceToWaypoint(turnCommands[1])

		// Combine if the distance between the two waypoints is short (less then MAX_COMBINATION_DISTANCE)
		return if (junction1Distance != null && junction2Distance != null) {
			// Compares the gap between the two waypoints, not the distance to the second one: 200
			// m and 260 m give a 60 m gap, under 75 m, so they are combined. A null distance for
			// either waypoint means no combination.
			junction2Distance.meters() - junction1Distance.meters() < MAX_COMBINATION_DISTANCE.meters()
		} else {
			false
		}
	}

	companion object {
		val MAX_COMBINATION_DISTANCE = Length.fromMeters(75.0)
	}
}

/*
 * Wraps another audio job so that a voice command plays only if it still matches the upcoming
 * maneuver. Validity is checked when run is called, and cancel always goes to the wrapped job.
 */
package net.ixdavel.pellatia.navigation.voice

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.audio.player.AudioJob

class VoiceCommandAudioJob(
        private val navigationStateProvider: NavigationStateProvider,
        private val voiceCommand: VoiceCommand,
        private val audioJob: AudioJob
) : AudioJob() {

    /**
     * Compares with the next milestone's turn info, which is null when there is no route progress
     * or milestone.
     */
    private val valid: Boolean
        get() = voiceCommand.turnInfo == navigationStateProvider.navigationState.routeProgress?.nextMilestone?.turnInfo

    override fun run() {
        if (valid) {
            audioJob.run()
        } else {
            GMLog.d(TAG, "VC no longer valid -> discarding")
        }
    }

    override fun cancel() {
        audioJob.cancel()
    }

    private companion object {
        const val TAG = "VoiceCommandAudioJob"
    }
}

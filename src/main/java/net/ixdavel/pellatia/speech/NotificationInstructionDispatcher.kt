/*
 * Dispatches each voice instruction as one fixed bundled sound instead of speech. Every call plays
 * the same asset, using the provider's audio config with the caller's balance swapped in. When
 * playback finishes, the instruction text is reported back through onDone. Start and error events
 * are ignored.
 */
package net.ixdavel.pellatia.speech

import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionDispatcher

class NotificationInstructionDispatcher(
    private val audioPlayer: AudioPlayer,
    private val configProvider: AudioConfigProvider
) : VoiceInstructionDispatcher {

    override fun dispatch(
        voiceInstructionContext: VoiceInstructionContext,
        voiceInstructionText: String,
        balance: Float,
        onDone: (String) -> Unit
    ) {
        // Always plays the same asset instead of the instruction text. Only the balance comes
        // from the call; the rest of the config comes from the provider.
        audioPlayer.playAsset(
            ASSET_NAME,
            configProvider.audioConfig.copy(
                balance = balance
            ),
            callback = object : AudioJob.Callback {
                override fun onStart() = Unit

                // The instruction text, not the asset name, goes to onDone, and routedDevice is
                // dropped.
                override fun onDone(routedDevice: String?) = onDone.invoke(voiceInstructionText)

                // Errors are swallowed, so a failed playback never calls the caller's onDone and
                // no completion is reported for that instruction.
                override fun onError(exception: Exception) = Unit
            }
        )
    }

    private companion object {
        @Deprecated("")
        internal const val ASSET_NAME = "warning/enforcement.mp3"
    }
}

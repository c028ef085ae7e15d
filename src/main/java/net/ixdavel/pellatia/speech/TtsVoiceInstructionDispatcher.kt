/*
 * Dispatches voice instructions by speaking their text. Each dispatch passes the text to the audio
 * player's text to speech with a copy of the provider's current config that carries the caller's
 * balance, and the job callback relays completion to onDone with the same text.
 */
package net.ixdavel.pellatia.speech

import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionDispatcher

class TtsVoiceInstructionDispatcher(
    private val audioPlayer: AudioPlayer,
    private val audioConfigProvider: AudioConfigProvider
) : VoiceInstructionDispatcher {

    override fun dispatch(
        voiceInstructionContext: VoiceInstructionContext,
        voiceInstructionText: String,
        balance: Float,
        onDone: (String) -> Unit
    ) {
        // Speaks the text with the current config, overriding only the balance. copy leaves the
        // provider's config unchanged. onDone is invoked once the job is done.
        audioPlayer.playTextToSpeech(
            voiceInstructionText,
            audioConfigProvider.audioConfig.copy(
                balance = balance
            ),
            callback = object : AudioJob.Callback {
                // Start events need no handling here.
                override fun onStart() = Unit

                // The routed device name is discarded; only the spoken text is passed on.
                override fun onDone(routedDevice: String?) = onDone.invoke(voiceInstructionText)

                // A failed job is ignored, so onDone is not called and the caller never learns
                // that this text finished.
                override fun onError(exception: Exception) = Unit
            }
        )
    }
}

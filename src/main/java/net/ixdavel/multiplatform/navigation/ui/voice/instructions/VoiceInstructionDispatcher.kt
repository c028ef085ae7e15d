package net.ixdavel.multiplatform.navigation.ui.voice.instructions

/**
 * Implementations get the text already generated. Omitting balance gives 0f, centered playback.
 * onDone is called with a String once the instruction has been spoken.
 */
interface VoiceInstructionDispatcher {

    /**
     * This method is for dispatching a specific voice instruction to the implemented speech engine
     * @param voiceInstructionContext the context of the voice instruction to be triggered by the usage of
     * voice instruction generators/ parsers during it's dispatching.
     * @param voiceInstructionText the text of the voice instruction
     * @param balance A value describing the balance for playback. -1.0 = left channel, 0.0 = center,
     * 1.0 = right channel.
     * @param onDone Callback for when the given voice instruction was spoken.
     */
    fun dispatch(
            voiceInstructionContext: VoiceInstructionContext,
            voiceInstructionText: String,
            balance: Float = 0f,
            onDone: (String) -> Unit
    )
}

package net.ixdavel.multiplatform.navigation.ui.voice.instructions

/**
 * LocaleVoiceInstructionStringGenerator matches languageKey as a substring of the device language
 * code. A null from generate means no text could be produced.
 */
interface VoiceInstructionStringGenerator {

    /**
     * Get the generator´s respective language key. This key should be implemented by using 2-letter
     * language codes. If the generator provides multi language support, this property should
     * be "multi".
     */
    val languageKey: String

    /**
     * Generate a voice instruction string from the given context.
     * @param voiceInstructionContext the context for a given voice instruction
     * @return A speakable string, in which all tags are translated to their corresponding
     * announcements, remaining.
     */
    fun generate(voiceInstructionContext: VoiceInstructionContext): String?
}

package net.ixdavel.multiplatform.navigation.ui.voice.instructions.context

import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext

/**
 * A null context means no announcement is due right now. The navigation implementation returns
 * null whenever no stage matches.
 */
interface VoiceInstructionContextProvider {

    /**
     * In general, the implementation can be some voice instruction trigger which algorithm
     * is up to the respective context provider. It might be based on time, distance or some other
     * context, like traffic information.
     * @return a context, which the voice instruction dispatcher can use to dispatch the
     * announcement and to translate the respective content.
     */
    fun getVoiceInstructionContext(): VoiceInstructionContext?
}

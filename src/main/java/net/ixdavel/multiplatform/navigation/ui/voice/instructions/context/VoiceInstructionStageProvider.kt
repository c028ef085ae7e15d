package net.ixdavel.multiplatform.navigation.ui.voice.instructions.context

import net.ixdavel.multiplatform.navigation.model.Maneuver

/**
 * As a fun interface this can be supplied as a lambda. Null means the maneuver is at no trigger
 * point. The condition creators treat stage 0 as "now" and speak no distance.
 */
fun interface VoiceInstructionStageProvider {

    /**
     * This method returns the valid voice instruction stage for a given maneuver.
     * A stage is something like a ping, in which the distance and the character of an approaching
     * maneuver is being tested for several different trigger points, in which the navigating user
     * needs an instruction.
     * This might be based on the way, the user is currently approaching the maneuver or other circumstances
     * (i.e. the overall traffic situation).
     * A navigation SDK has to determine fixed announcement numbers / announcement stage numbers, in which
     * an announcement will be dispatched/ triggered.
     * This method is for figuring these numbers out for a respective maneuver.
     * @param maneuver the maneuver, for which the context should be generated.
     */
    fun getStage(maneuver: Maneuver): Int?
}

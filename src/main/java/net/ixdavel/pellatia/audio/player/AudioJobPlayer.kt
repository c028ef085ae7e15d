/*
 * Contract for a player that runs audio jobs on a stream and can be switched off.
 */
package net.ixdavel.pellatia.audio.player

interface AudioJobPlayer {

    var enabled: Boolean

    val audioStream: Int

    fun execute(audioJob: AudioJob)

}

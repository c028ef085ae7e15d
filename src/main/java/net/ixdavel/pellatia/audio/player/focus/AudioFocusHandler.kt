/*
 * Contract for requesting audio focus and later giving it back.
 */
package net.ixdavel.pellatia.audio.player.focus

interface AudioFocusHandler {
    fun request()
    fun abandon()
}

/*
 * Exposes one AudioConfig to callers that need the current settings.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.config

interface AudioConfigProvider {
    val audioConfig: AudioConfig
}

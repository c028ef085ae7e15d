/*
 * Declares an empty marker interface whose implementers inherit no members.
 */
package net.ixdavel.pellatia.navigation.voice

interface NavigationVoiceMessageHandler

/*
 * Contract for a speech engine with an init and shutdown lifecycle and sentence playback.
 */
package net.ixdavel.pellatia.audio.tts

import android.speech.tts.UtteranceProgressListener

interface TextToSpeechHandler {

    val textToSpeechAvailable: Boolean

    fun init()
    fun shutdown()
    fun speak(sentence: String, utteranceProgressListener: UtteranceProgressListener? = null)
}

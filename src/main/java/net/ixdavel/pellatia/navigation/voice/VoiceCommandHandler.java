/*
 * Contract for speaking a list of texts, with an optional listener whose single callback is
 * onDone.
 */
package net.ixdavel.pellatia.navigation.voice;

import java.util.List;

public interface VoiceCommandHandler {
    String SPEECH_BREAK = "!SPEECH_BREAK!";

    void speak(List<String> texts, VoiceCommandListener listener);

    void speak(List<String> texts);

    interface VoiceCommandListener {
        void onDone();
    }
}

/*
 * Sends both generator calls to the German generator when the LocaleProvider's locale has the
 * German language, and to the default generator otherwise. The choice is made again on every call,
 * so a locale change applies to the next generated command without rebuilding this object.
 */
package net.ixdavel.pellatia.speech.generator;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.locale.LocaleProvider;
import net.ixdavel.pellatia.navigation.voice.VoiceCommand;

public class LanguageDependedStringGeneratorProvider implements VoiceCommandStringGenerator {

    /**
     * This is consulted on each call, while both generators stay fixed from construction.
     */
    private final LocaleProvider localeProvider;
    private final GermanVoiceCommandStringGenerator germanVoiceCommandStringGenerator;
    private final DefaultCommandStringGenerator defaultCommandStringGenerator;

    public LanguageDependedStringGeneratorProvider(LocaleProvider localeProvider, GermanVoiceCommandStringGenerator germanVoiceCommandStringGenerator, DefaultCommandStringGenerator defaultCommandStringGenerator) {
        this.localeProvider = localeProvider;
        this.germanVoiceCommandStringGenerator = germanVoiceCommandStringGenerator;
        this.defaultCommandStringGenerator = defaultCommandStringGenerator;
    }

    @Override
    public String[] generateCombinedCommandString(Length distanceFromPrevious, VoiceCommand[] nextCommands) {
        return getVoiceCommandStringGenerator().generateCombinedCommandString(distanceFromPrevious, nextCommands);
    }

    @Override
    public String generateCommandString(final Length distanceFromPrevious, final VoiceCommand nextCommand) {
        return getVoiceCommandStringGenerator().generateCommandString(distanceFromPrevious, nextCommand);
    }

    private VoiceCommandStringGenerator getVoiceCommandStringGenerator() {
        // Matches on the German language, in any country.
        if (localeProvider.getLocale().getLanguage().equals(Locale.GERMAN.getLanguage())) {
            // Inside the German generator, the street-ending check reads the JVM default locale,
            // which can differ from the locale tested here.
            return germanVoiceCommandStringGenerator;
        }
        return defaultCommandStringGenerator;
    }
}

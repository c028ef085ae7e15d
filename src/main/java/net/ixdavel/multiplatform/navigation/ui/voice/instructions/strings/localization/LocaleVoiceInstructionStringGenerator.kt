package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization

import net.ixdavel.multiplatform.navigation.ui.locale.LanguageProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.de.GermanLaneVoiceCommandStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.en.EnglishLaneVoiceCommandStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.bg.BulgarianLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.cs.CzechLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.da.DanishLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.es.SpanishLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.et.EstonianLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.fi.FinnishLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.fr.FrenchLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.hu.HungarianLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.it.ItalianLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.nb.NorwegianLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.nl.DutchLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.pl.PolishLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.pt.PortugueseLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.ro.RomanianLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.ru.RussianLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.sv.SwedishLanguagePack
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.tr.TurkishLanguagePack

/**
 * LocaleSpeakableGenerator translates the given speakables into a corresponding string with the user's authentic
 * locale setting on target device.
 * @param localeProvider The provider to get the locale for locale adjustments by a respective system
 * in-built localization provider.
 * @param voiceInstructionStringGenerators Set of possible language packs.
 * @param fallbackVoiceInstructionStringGenerator If non null this will act as fallback if the localeProvider´s
 * language code does not match any known GeneratorPack.
 */
class LocaleVoiceInstructionStringGenerator internal constructor(
        private val localeProvider: LanguageProvider,
        private val voiceInstructionStringGenerators: Set<VoiceInstructionStringGenerator>,
        private val fallbackVoiceInstructionStringGenerator: VoiceInstructionStringGenerator? = null
) : VoiceInstructionStringGenerator {

    /**
     * Delegates with a null fallback: all built-in packs, no fallback. generate then returns null
     * for unmatched languages.
     */
    constructor(localeProvider: LanguageProvider) :
            this(localeProvider, null)

    /**
     * Set order is lookup priority, because firstOrNull takes the first matching pack and setOf
     * keeps insertion order. The English and German lane generators are therefore tried before the
     * simple language packs. A custom set passed to the internal constructor controls both which
     * languages are supported and their precedence.
     */
    constructor(
            localeProvider: LanguageProvider,
            fallbackVoiceInstructionStringGenerator: VoiceInstructionStringGenerator? = null
    ) :
            this(
                    localeProvider,
                    setOf(
                            EnglishLaneVoiceCommandStringGenerator(),
                            GermanLaneVoiceCommandStringGenerator(),
                            BulgarianLanguagePack(),
                            CzechLanguagePack(),
                            DanishLanguagePack(),
                            SpanishLanguagePack(),
                            EstonianLanguagePack(),
                            FinnishLanguagePack(),
                            FrenchLanguagePack(),
                            HungarianLanguagePack(),
                            ItalianLanguagePack(),
                            DutchLanguagePack(),
                            NorwegianLanguagePack(),
                            PolishLanguagePack(),
                            PortugueseLanguagePack(),
                            RomanianLanguagePack(),
                            RussianLanguagePack(),
                            SwedishLanguagePack(),
                            TurkishLanguagePack()
                    ),
                    fallbackVoiceInstructionStringGenerator
            )

    /**
     * Reports "multi" because it serves many languages.
     */
    override val languageKey: String = "multi"

    /**
     * Method which is generating the speakables to a user`s device local dependent speakable string.
     * @param voiceInstructionContext The speakable to be translated.
     * @return The speakable message as a string or null. If null, the SDK couldn´t find a matching
     * language pack and no fallback pack is set.
     */
    override fun generate(voiceInstructionContext: VoiceInstructionContext): String? =
            (voiceInstructionStringGenerators.firstOrNull {
                // Matching is by substring, not equality, so codes like "de-DE" or "en_US" reach
                // the "de" or "en" pack. If a code contains several keys, the pack earlier in set
                // order wins. The result is null when nothing matches and no fallback is set, or
                // when the chosen pack itself returns null.
                localeProvider.getLanguageCode()?.contains(it.languageKey) == true
            } ?: fallbackVoiceInstructionStringGenerator)?.generate(
                    voiceInstructionContext
            )
}

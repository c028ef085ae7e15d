/*
 * Checks that the voice instruction generator builds its sentence from the language a fixed
 * provider reports. The test feeds it contexts that differ only in turn command, distance and
 * stage. Each assertion builds a fresh generator for its language, so nothing carries over between
 * cases.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.locale.LanguageProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The spoken sentence is picked by the device language, with the distance phrase in that
 * language (meters rounded to 50, kilometers with a decimal comma, "now" at the last stage).
 */
class LocaleVoiceInstructionStringGeneratorTest {

    /**
     * The provider answers with the given language and no region, so the generator's choice rests
     * on the language code alone.
     */
    private fun generatorFor(language: String) = LocaleVoiceInstructionStringGenerator(object : LanguageProvider {
        override fun getLanguageCode() = language
        override fun getRegionCode() = null
    })

    /**
     * The time of 20 seconds and the position are the same in every case, so only command,
     * distance and stage decide the sentence.
     */
    private fun context(command: TurnCommand, meters: Double, stage: Int) = VoiceInstructionContext(
        distanceToManeuver = Length.fromMeters(meters),
        timeToManeuver = Duration.fromSeconds(20),
        stage = stage,
        latLng = LatLng(52.0, 9.0),
        turnInfo = TurnInfo(command),
    )

    @Test
    fun simplePacksSpeakTheirOwnLanguage() {
        // At stage 2, 310 m is spoken as 300: 310 / 50 = 6.2, which rounds to 6 steps of 50
        // meters.
        assertEquals("dans 300 mètres tournez à gauche", generatorFor("fr").generate(context(TurnCommand.LEFT, 310.0, 2)))
        // 2480 m is spoken as 2,5 kilometers: 2.48 rounds to one decimal and is written with a
        // comma.
        assertEquals("en 2,5 kilómetros gire a la derecha", generatorFor("es").generate(context(TurnCommand.RIGHT, 2480.0, 3)))
        // At stage 0 the distance phrase is replaced by the word for now, whatever distance is
        // left.
        assertEquals("сейчас поверните направо", generatorFor("ru").generate(context(TurnCommand.RIGHT, 20.0, 0)))
        assertEquals("ora gira a sinistra", generatorFor("it").generate(context(TurnCommand.LEFT, 20.0, 0)))
    }

    @Test
    fun slavicPacksChooseTheKilometerPluralByCount() {
        // The same pack picks the plural by count: 3 takes kilometry and 7 takes kilometrů.
        assertEquals("za 3 kilometry odbočte vlevo", generatorFor("cs").generate(context(TurnCommand.LEFT, 3000.0, 3)))
        assertEquals("za 7 kilometrů odbočte vlevo", generatorFor("cs").generate(context(TurnCommand.LEFT, 7000.0, 3)))
    }

    @Test
    fun destinationAtTheLastStageHasNoDistance() {
        assertEquals("vous êtes arrivé à destination", generatorFor("fr").generate(context(TurnCommand.DESTINATION, 5.0, 0)))
    }

    @Test
    fun unknownLanguageWithoutFallbackGivesNoSentence() {
        // With no pack for the language and no fallback, the result is null rather than an empty
        // sentence.
        assertNull(generatorFor("xx").generate(context(TurnCommand.LEFT, 300.0, 2)))
    }
}

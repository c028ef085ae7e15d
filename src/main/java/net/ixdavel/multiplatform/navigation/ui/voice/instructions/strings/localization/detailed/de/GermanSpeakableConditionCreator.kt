/*
 * Passes German words for the current spot, the preposition, meters, one kilometer and several
 * kilometers to the generic distance-phrase builder.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.de

import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

private const val METERS = "metern"
private const val CURRENT = "hier"
private const val IN = "in"
private const val ONE_KILOMETER =
    "einem kilometer"
private const val MULTIPLE_KILOMETERS = "kilometern"

/**
 * The argument order must match the generic builder's parameter order.
 */
class GermanSpeakableConditionCreator :
    GenericSpeakableConditionCreator(
        CURRENT,
        IN,
        METERS,
        ONE_KILOMETER,
        MULTIPLE_KILOMETERS,
    )

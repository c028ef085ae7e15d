/*
 * Holds the fixed ARGB palette that the scheme builders read: values shared by both modes sit at
 * the top level, and mode-specific values sit in the nested Dark and Light objects. Every value
 * has a 0xFF alpha byte, so all are fully opaque, and translucency comes only from the builders'
 * copy(alpha).
 */
package net.ixdavel.pellatia.core.design.theme

import androidx.compose.ui.graphics.Color

object Colors {
    // OnPrimary
    val onPrimary = Color(0xFFFFFFFF)

    // Error
    val error = Color(0xFFDD2007)
    val onError = Color(0xFFFFFFFF)

    object Dark {
    // Primary
        val primary =  Color(0xFF57A0E4)

    // Error
        val errorContainer = Color(0xFF9A1705)
        val onErrorContainer = Color(0xFFFFFFFF)

    // Background
        val background = Color(0xFF11202E)
        val onBackground = Color(0xFFFFFFFF)

    // Surface
        val surface = Color(0xFF182D40)
        val onSurface = Color(0xFFFFFFFF)

    // Secondary Container
        val onSecondaryContainer = Color(0xFFFFFFFF)
    }

    object Light {
        // Primary
        val primary = Color(0xFF4274A4)

        // Error
        val errorContainer = Color(0xFFF6D8D4)
        /**
         * Light error text reuses the same value as the shared error color.
         */
        val onErrorContainer = Color(0xFFDD2007)

        // Background
        val background = Color(0xFFF4F4F4)
        val onBackground = Color(0xFF000000)

        // Surface
        val surface = Color(0xFFFFFFFF)
        val onSurface = Color(0xFF4A4A4A)

        // SecondaryContainer
        val onSecondaryContainer = Color(0xFF4A4A4A)
    }
}

/*
 * Builds the app's Material 3 light and dark color schemes from the fixed palette in Colors, with
 * only the primary color open to override. Each builder resolves the primary, derives a
 * translucent secondary container from it and fills the other listed slots from the palette; slots
 * it does not pass keep the Material 3 defaults.
 */
package net.ixdavel.pellatia.core.design.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

fun lightAppColorScheme(
    primary: Color? = null,
): ColorScheme {
    val primaryColor = primary ?: Colors.Light.primary

    // The secondary container is the resolved primary at 15% opacity, so a custom primary recolors
    // it too.
    return lightColorScheme(
        primary = primaryColor,
        onPrimary = Colors.onPrimary,
        secondaryContainer =  primaryColor.copy(alpha = 0.15f),
        onSecondaryContainer = Colors.Light.onSecondaryContainer,
        background = Colors.Light.background,
        onBackground = Colors.Light.onBackground,
        surface = Colors.Light.surface,
        onSurface = Colors.Light.onSurface,
        surfaceTint = Colors.Light.onSurface,
        // Error
        error = Colors.error,
        onError = Colors.onError,
        errorContainer = Colors.Light.errorContainer,
        onErrorContainer = Colors.Light.onErrorContainer,
    )
}

fun darkAppColorScheme(
    primary: Color? = null,
): ColorScheme {
    val primaryColor = primary ?: Colors.Dark.primary

    // Same layout as the light builder, but the secondary container uses 10% opacity and a null
    // primary falls back to the dark palette's primary.
    return darkColorScheme(
        primary = primaryColor,
        onPrimary = Colors.onPrimary,
        secondaryContainer = primaryColor.copy(alpha = 0.1f),
        onSecondaryContainer = Colors.Dark.onSecondaryContainer,
        background = Colors.Dark.background,
        onBackground = Colors.Dark.onBackground,
        surface = Colors.Dark.surface,
        onSurface = Colors.Dark.onSurface,
        surfaceTint = Colors.Dark.onSurface,
        // Error
        error = Colors.error,
        onError = Colors.onError,
        errorContainer = Colors.Dark.errorContainer,
        onErrorContainer = Colors.Dark.onErrorContainer,
    )
}

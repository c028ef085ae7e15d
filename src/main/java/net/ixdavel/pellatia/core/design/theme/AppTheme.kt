/*
 * Wraps content in MaterialTheme with the light or dark scheme picked by darkMode, which defaults
 * to the system setting; a primary of Color.Unspecified keeps the palette's default primary.
 */
package net.ixdavel.pellatia.core.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val DefaultShape = RoundedCornerShape(16.dp)

@Composable
fun AppTheme(
    primary: Color = Color.Unspecified,
    darkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkMode) {
            if (primary != Color.Unspecified) darkAppColorScheme(primary) else darkAppColorScheme()
        } else {
            lightAppColorScheme(if (primary != Color.Unspecified) primary else Colors.Light.primary)
        },
        content = { content() },
    )
}

@Composable
fun isDarkTheme(): Boolean {
    // Reports dark only when the active surface equals the dark palette's surface, which holds for
    // any dark scheme built here because overriding the primary never changes the surface.
    return MaterialTheme.colorScheme.surface == darkAppColorScheme().surface
}

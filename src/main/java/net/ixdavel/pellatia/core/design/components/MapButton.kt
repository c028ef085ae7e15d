/*
 * Draws a square, clickable map-control button on a Material 3 surface. The Painter and
 * ImageVector overloads each wrap their image in a 24dp icon tinted with onSurface. They pass that
 * icon to the slot overload, which sizes the button to 56dp and centers the icon in a full-size
 * Row. BaseMapButton supplies the click handling, shape, surface color and a depth treatment that
 * depends on the theme.
 */
package net.ixdavel.pellatia.core.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import net.ixdavel.pellatia.core.design.R
import net.ixdavel.pellatia.core.design.theme.AppTheme
import net.ixdavel.pellatia.core.design.theme.defaultShape
import net.ixdavel.pellatia.core.design.theme.isDarkTheme

@Composable
fun MapButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    onClick: () -> Unit,
) {
    // A null content description marks the icon as decorative, so accessibility services get no
    // label from the icon.
    MapButton(
        modifier,
        icon = {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        },
        onClick = onClick
    )
}

@Composable
fun MapButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    onClick: () -> Unit,
) {
    MapButton(
        modifier,
        icon = {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        },
        onClick = onClick
    )
}

@Composable
fun MapButton(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The fixed 56dp size is chained after the caller's modifier rather than before it.
    BaseMapButton(modifier.size(56.dp), onClick) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
        }
    }
}

@Composable
fun BaseMapButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // In dark theme the shadow is 0dp and a 1dp black border outlines the button instead. In light
    // theme it gets a 3dp shadow and no border.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = defaultShape,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = if (isDarkTheme()) 0.dp else 3.dp,
        border = if (isDarkTheme()) BorderStroke(1.dp, Color.Black) else null,
        content = content
    )
}

@PreviewLightDark
@Composable
fun PreviewMapButton() {
    AppTheme {
        // AppTheme lets the colors and shape resolve, and @PreviewLightDark renders both the light
        // and dark branches of BaseMapButton.
        MapButton(painter = painterResource(R.drawable.search), onClick = {})
    }
}

/*
 * Draws a loading placeholder: a shimmer box clipped to a rounded shape.
 */
package net.ixdavel.pellatia.core.design.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun LoadingBox(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(12.dp),
) {
    // The clip is chained after the caller's modifier; corners default to 12 dp.
    ShimmerBox(
        modifier = modifier.clip(shape),
    )
}

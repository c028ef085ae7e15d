/*
 * A Boolean composition local that reads false wherever no enclosing provider sets it.
 */
package net.ixdavel.pellatia.core.design.components

import androidx.compose.runtime.compositionLocalOf

val LocalPreview = compositionLocalOf { false }

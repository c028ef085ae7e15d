/*
 * Pairs a map position with the turn command that applies there.
 */
package net.ixdavel.pellatia.navigation.camera.overview

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.TurnCommand

data class ProcessedMilestone(val latLng: LatLng, val turnCommand: TurnCommand)

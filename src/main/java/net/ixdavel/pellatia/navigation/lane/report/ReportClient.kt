/*
 * Sends a maneuver's positive or negative rating, with an optional polyline that defaults to
 * empty.
 */
package net.ixdavel.pellatia.navigation.lane.report

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Maneuver

interface ReportClient {

    fun report(positive: Boolean, maneuver: Maneuver, polyline: List<LatLng> = listOf())
}

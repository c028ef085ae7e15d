/*
 * Writes a Mapbox vector tile of one layer of line features for the stand-ins' tile endpoints, with
 * mapbox-vector-tile-java on JTS: each line (in Web Mercator tile units) is clipped to the tile with a
 * small buffer, scaled to the tile's extent (4096) and encoded with its properties.
 */
package net.ixdavel.pellatia.stubs

import io.github.sebasbaumh.mapbox.vectortile.adapt.jts.JtsAdapter
import io.github.sebasbaumh.mapbox.vectortile.adapt.jts.MvtEncoder
import io.github.sebasbaumh.mapbox.vectortile.adapt.jts.model.JtsLayer
import io.github.sebasbaumh.mapbox.vectortile.adapt.jts.model.JtsMvt
import io.github.sebasbaumh.mapbox.vectortile.build.MvtLayerParams
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.GeometryFactory

object VectorTile {
    /** How far beyond its edges, in tiles, a tile keeps the lines that cross them. */
    private const val BUFFER = 1.0 / 16

    private val geometries = GeometryFactory()

    /** A line of points (latitude to longitude) with its properties (strings, numbers, booleans). */
    class Line(val points: List<Pair<Double, Double>>, val properties: Map<String, Any>)

    fun encode(layer: String, z: Int, x: Int, y: Int, lines: List<Line>): ByteArray {
        // Tile units with y pointing north, as JTS expects; the adapter turns them to the tile's y down.
        val tile = Envelope(x.toDouble(), x + 1.0, -(y + 1.0), -y.toDouble())
        val clip = Envelope(tile).also { it.expandBy(BUFFER) }
        val scale = (1 shl z).toDouble()
        val features = lines.map { line ->
            val shape = geometries.createLineString(line.points.map { (latitude, longitude) ->
                val mercator = (1 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / PI) / 2
                Coordinate((longitude + 180) / 360 * scale, -mercator * scale)
            }.toTypedArray())
            shape.userData = line.properties
            JtsAdapter.createTileGeom(shape, tile, clip, geometries, MvtLayerParams.DEFAULT) { true }
        }.filterNot { it.isEmpty }
        return MvtEncoder.encode(JtsMvt(JtsLayer(layer, features)))
    }
}

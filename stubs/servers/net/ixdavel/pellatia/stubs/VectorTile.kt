/*
 * Writes a Mapbox vector tile (MVT 2.1, protobuf wire format) of one layer of line features for the
 * stand-ins' tile endpoints: tile-local coordinates (extent 4096) in zigzag-encoded MoveTo/LineTo
 * commands, properties as keys, values and tags. Lines are not clipped to the tile.
 */
package net.ixdavel.pellatia.stubs

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tan

object VectorTile {
    private const val EXTENT = 4096

    /** A line of points (latitude to longitude) with its properties (strings, numbers, booleans). */
    class Line(val points: List<Pair<Double, Double>>, val properties: Map<String, Any>)

    fun encode(layer: String, z: Int, x: Int, y: Int, lines: List<Line>): ByteArray {
        val keys = lines.flatMap { it.properties.keys }.distinct()
        val values = lines.flatMap { it.properties.values }.distinct()
        val layerBytes = message { out ->
            out.writeUInt32(15, 2)
            out.writeString(1, layer)
            lines.forEach { line ->
                out.writeByteArray(2, message { feature ->
                    feature.writeByteArray(2, packed(line.properties.flatMap { (k, v) -> listOf(keys.indexOf(k), values.indexOf(v)) }))
                    feature.writeEnum(3, 2) // LINESTRING
                    feature.writeByteArray(4, packed(geometry(line.points, z, x, y)))
                })
            }
            keys.forEach { out.writeString(3, it) }
            values.forEach { value ->
                out.writeByteArray(4, message { v ->
                    when (value) {
                        is String -> v.writeString(1, value)
                        is Boolean -> v.writeBool(7, value)
                        is Double -> v.writeDouble(3, value)
                        is Number -> v.writeSInt64(6, value.toLong())
                    }
                })
            }
            out.writeUInt32(5, EXTENT)
        }
        return message { it.writeByteArray(3, layerBytes) }
    }

    private fun geometry(points: List<Pair<Double, Double>>, z: Int, x: Int, y: Int): List<Int> {
        val scale = (1 shl z).toDouble()
        var lastX = 0
        var lastY = 0
        val commands = mutableListOf<Int>()
        points.forEachIndexed { i, (latitude, longitude) ->
            val px = (((longitude + 180) / 360 * scale - x) * EXTENT).roundToInt()
            val mercator = (1 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / PI) / 2
            val py = ((mercator * scale - y) * EXTENT).roundToInt()
            if (i == 0) commands += (1 and 7) or (1 shl 3) // MoveTo, 1 point
            if (i == 1) commands += (2 and 7) or ((points.size - 1) shl 3) // LineTo, the rest
            commands += zigzag(px - lastX)
            commands += zigzag(py - lastY)
            lastX = px
            lastY = py
        }
        return commands
    }

    private fun zigzag(n: Int) = (n shl 1) xor (n shr 31)

    private fun packed(numbers: List<Int>) = message { out -> numbers.forEach { out.writeUInt32NoTag(it) } }

    private fun message(write: (CodedOutputStream) -> Unit): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        write(out)
        out.flush()
        return bytes.toByteArray()
    }
}

package net.ixdavel.pellatia.traffic.events.layer

import android.app.Application

import com.google.gson.Gson
import com.mapbox.geojson.Feature

import java.lang.reflect.Proxy

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.mapbox.MapboxDelegate
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory
import net.ixdavel.pellatia.traffic.events.TrafficEvent
import net.ixdavel.pellatia.traffic.events.TrafficEventModule

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A tap on an incident of the map's incident tiles (the layer TrafficEventModule provides): the
 * tapped feature becomes the event the sheet shows, and selecting it swaps the overview layers for
 * the focused ones filtered to that event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncidentLayerTest {

    private val shown = mutableListOf<String>()
    private val hidden = mutableListOf<String>()
    private val filtered = mutableListOf<String>()

    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args)
        })

    @Test
    fun tappedIncidentBecomesTheSelectedEvent() {
        val tapped = Feature.fromJson(
            """{"type":"Feature","geometry":{"type":"LineString","coordinates":[[9.7320,52.3759],[9.7400,52.3700]]},
               "properties":{"id":"incident-7","content":"3 km Stau","segment":"Hannover Richtung Kassel","priority":1,
               "lastUpdated":"2026-12-17T07:30","roadNumbers":"[\"A7\"]","type":"TRAFFIC_JAM"}}"""
        )
        val delegate = proxy(MapboxDelegate::class.java) { name, args ->
            when (name) {
                "queryFeatures" -> listOf(tapped)
                "showLayer" -> { shown += args!![0] as String; null }
                "hideLayer" -> { hidden += args!![0] as String; null }
                "setFilter" -> { filtered += args!![0] as String; null }
                else -> null
            }
        }
        val config = proxy(net.ixdavel.pellatia.core.PellatiaConfig::class.java) { name, _ ->
            if (name == "getServiceUrl") "http://127.0.0.1:1" else null
        }
        val layer = TrafficEventModule().providesRemoteTrafficEventLayer(
            proxy(AppThemeProvider::class.java) { _, _ -> false },
            proxy(LayerFactory::class.java) { _, _ -> null },
            Gson(),
            config
        ) as IncidentLayer
        layer.setMapBoxMapDelegate(delegate)
        val clicked = mutableListOf<TrafficEvent>()
        layer.addTrafficEventLayerListener(object : TrafficEventLayer.TrafficEventLayerListener {
            override fun onTrafficEventClick(trafficEvent: TrafficEvent) {
                clicked += trafficEvent
            }
        })

        assertTrue(layer.onMapClick(LatLng(52.3759, 9.7320)))
        val event = clicked.single()
        assertEquals("incident-7", event.id)
        assertEquals("A7", event.roadNumber)
        assertEquals("Hannover Richtung Kassel", event.segment)
        assertEquals("3 km Stau", event.content)
        assertEquals(1, event.priority)
        assertEquals(listOf(LatLng(52.3759, 9.7320), LatLng(52.3700, 9.7400)), event.line)
        assertEquals(LatLng(52.3759, 9.7320), event.position)

        layer.setSelectedTrafficEvent(event)
        assertEquals(3, shown.size)
        assertTrue(shown.all { it.startsWith(IncidentLayer.FOCUSED_PREFIX) })
        assertEquals(shown, filtered)
        assertEquals(9, hidden.size)
    }
}

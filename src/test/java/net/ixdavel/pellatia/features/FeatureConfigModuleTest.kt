/*
 * Checks that the courier config client built by FeatureConfigModule reads a depot's feature
 * switches from the servers that StubServers starts. The servers start once for the class, before
 * any test instance exists and so before the client field below is built.
 */
package net.ixdavel.pellatia.features

import android.app.Application

import com.google.gson.Gson

import net.ixdavel.pellatia.app.PellatiaConfiguration
import net.ixdavel.pellatia.stubs.StubServers

import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feature config, fetched the way FeatureConfigModule wires the client: each depot's
 * switches arrive as sent, including the ones that differ from the defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureConfigModuleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StubServers.start()
        }
    }

    private val client = FeatureConfigModule().provideCourierConfigClient(PellatiaConfiguration.getInstance(), Gson(), OkHttpClient())

    @Test
    fun depotSwitchesAreParsed() {
        // Takes the first depot whose lockTourOrder is set, so the assertTrue below checks a value
        // that came from the server. `first` throws if no depot has the switch set.
        val depot = StubServers.data.depots.first { it.lockTourOrder }

        val config = client.getFeatureConfig(depot.customerId, depot.depotId)

        assertEquals(depot.depotId, config.depotId)
        assertTrue(config.lockTourOrder)
        assertEquals(depot.textTourSearch, config.textTourSearch)
        assertEquals(depot.minBarcodeVerificationLength, config.minBarcodeVerificationLength)
    }
}

/*
 * Hosts a map view in an injected activity: onCreate inflates the layout, hands the fullscreen
 * wrapper's id to the base class and sets up the map, whose style URL comes from the injected
 * provider. The start, resume, pause, stop and destroy callbacks each run the superclass first and
 * then forward to the map view, so the map view moves through the same states as the activity.
 */
package net.ixdavel.pellatia.correction

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.style.StyleProvider
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.databinding.ActivityStopCorrectionBinding
import net.ixdavel.pellatia.map.style.MapStyle
import net.ixdavel.pellatia.map.style.MapStyleUrlProvider

@AndroidEntryPoint
class StopCorrectionActivity : Hilt_StopCorrectionActivity() {

    /**
     * Assigned in onCreate; every lifecycle override below reads it, so none of them may run
     * before onCreate.
     */
    private lateinit var binding: ActivityStopCorrectionBinding

    @Inject
    lateinit var mapStyleUrlProvider: MapStyleUrlProvider

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var tourRepository: TourRepository

    override val themeProvider: StyleProvider
        get() = styleProvider

    override fun isVisible(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStopCorrectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fullScreenWrapperId = binding.fullscreenFragmentWrapper.id

        initMap(savedInstanceState)
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // The MapView needs its lifecycle forwarded: onCreate here with the saved state, then
        // onStart, onResume, onPause, onStop and onDestroy below.
        binding.mapView.onCreate(savedInstanceState)
        // These three listeners only log, so a failed style load changes no state here.
        binding.mapView.addOnWillStartLoadingMapListener { GMLog.d("addOnWillStartLoadingMapListener") }
        binding.mapView.addOnDidFinishLoadingStyleListener { GMLog.d("addOnDidFinishLoadingStyleListener") }
        binding.mapView.addOnDidFailLoadingMapListener { errorMessage -> GMLog.d("addOnDidFailLoadingMapListener") }
        // UI settings and style are applied only once the map is ready, asynchronously after
        // onCreate returns.
        binding.mapView.getMapAsync {
            it.uiSettings.isCompassEnabled = false
            it.uiSettings.isAttributionEnabled = false
            it.uiSettings.isLogoEnabled = false
            // The toast shows after the light style has loaded, not when the map object became
            // available.
            it.setStyle(mapStyleUrlProvider.getMapStyleUrl(MapStyle.LIGHT)) {
                PellatiaToast.show("Map loaded")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun hideAllViews() {}

    override fun showAllViews() {}
}

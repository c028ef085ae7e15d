/*
 * Switches the nearest-neighbour client on and off from two inputs: the activity lifecycle and a
 * boolean preference. Resume and a preference change that enables it reconnect the client only
 * while the preference is true. Pause and a change that disables it shut the client down and
 * schedule clearing of the map layer, which a quick reactivation cancels.
 */
package com.ixdavel.pellatia.neighbour

import android.content.Context
import android.os.Handler
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient
import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.nearestneighbour.R
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

class LifecycleAwareNearestNeighbourActivator(
    private val context: Context,
    private val handler: Handler,
    private val nearestNeighbourClient: NearestNeighbourClient,
    private val nearestNeighbourLayer: NearestNeighbourLayer
) : BaseActivity.LifeCycleListener(), PreferenceProvider.OnPellatiaPreferenceChangeListener {

    private val preferenceKey: String
        get() = ResourceUtils.getString(context, R.string.setting_nearest_neighbour)

    /**
     * Kept as one instance so that removeCallbacks in activate() cancels the exact runnable posted
     * by deactivate().
     */
    private val clearLayerRunnable = Runnable { nearestNeighbourLayer.clearAll() }

    /**
     * Applies the stored setting at construction, so a disabled setting shuts the client down even
     * before any lifecycle callback arrives.
     */
    init {
        updateNearestNeighbourActiveState()
    }

    override fun onPreferenceChanged(key: String?) {
        // Changes to other preference keys are ignored.
        if (key == preferenceKey) {
            updateNearestNeighbourActiveState()
        }
    }

    private fun updateNearestNeighbourActiveState() {
        if (PreferenceManager.getBoolean(preferenceKey)) {
            activate()
        } else {
            deactivate()
        }
    }

    override fun onResume() {
        activate()
    }

    override fun onPause() {
        deactivate()
    }

    private fun activate() {
        if (PreferenceManager.getBoolean(preferenceKey)) {
            handler.removeCallbacks(clearLayerRunnable)
            nearestNeighbourClient.setup()
        }

    }

    private fun deactivate() {
        nearestNeighbourClient.shutDown()

        // The layer is cleared 1000 ms later on the handler, unless activate() reconnects the
        // client within that second.
        handler.postDelayed(clearLayerRunnable, 1000)
    }

}

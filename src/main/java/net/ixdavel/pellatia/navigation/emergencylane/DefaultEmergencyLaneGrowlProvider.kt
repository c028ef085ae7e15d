/*
 * Shows one prebuilt notification growl while a traffic jam is reported and takes it down when the
 * report clears. The growl is built once during construction from the context's string, icon,
 * colour and padding resources. onTrafficJamDetectedUpdated adds it on the first true after a
 * false and removes it on every false. The flag stops repeated true updates from adding it again.
 */
package net.ixdavel.pellatia.navigation.emergencylane

import android.content.Context
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.Growl
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.GrowlBuilder
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamDetector
import net.ixdavel.pellatia.navigation.emergencylane.growl.EmergencyLaneGrowlProvider

class DefaultEmergencyLaneGrowlProvider(
        var growlRepository: GrowlRepository,
        var context: Context
) : EmergencyLaneGrowlProvider, TrafficJamDetector.OnTrafficJamDetectedListener {
    private val growlBuilder: GrowlBuilder = GrowlBuilder.getNewInstance()
    /**
     * This initializer runs in declaration order, so growlBuilder must stay declared above it.
     * Otherwise createGrowl would call a builder that is not yet initialized.
     */
    private var growl: Growl = createGrowl()
    private var onNewTrafficJamDetectedFired = false

    private fun createGrowl(): Growl {
        return growlBuilder
                .setTitle(context.getText(R.string.traffic_jam_growl_message))
                .setIconResource(R.drawable.ic_growl_emergency_lane)
                .setIconColor(ResourceUtils.getColor(context, R.color.traffic_jam_growl_icon_background))
                .setIconPadding(WindowUtils.pxFromDp(context, GROWL_PADDING.toFloat()))
                .build()
    }

    override fun onTrafficJamDetectedUpdated(isTrafficJamDetected: Boolean) {
        // Example: the updates true, true, false give one addGrowl and one removeGrowl. The second
        // true is skipped because the flag is already set.
        if (isTrafficJamDetected && !onNewTrafficJamDetectedFired) {
            onNewTrafficJamDetectedFired = true
            growlRepository.addGrowl(growl)
        } else if (!isTrafficJamDetected) {
            onNewTrafficJamDetectedFired = false
            // The remove call runs on every false, even if the growl was never added.
            growlRepository.removeGrowl(growl)
        }
    }

    companion object {
        /**
         * The value is in dp and is converted to pixels. Because the growl is built at
         * construction, changing it later does not affect instances that already exist.
         */
        var GROWL_PADDING = 4
    }

}

/*
 * Starts a beacon scan when the current location enters a beacon group's scan area, and stops it
 * when the location leaves that area. Location updates and beacon info updates both lead into
 * handleLocation. The group that started the scan is kept in actualBeaconGroup, and later updates
 * check only that group's area.
 */
package net.ixdavel.multiplatform.beacon.detection.trigger

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener

class RadiusBasedBeaconScanTrigger(
    private val beaconInfoRepository: BeaconInfoRepository,
    private val navigationSdk: NavigationSdk,
    private val beaconScanner: BeaconScanner
) : LocationUpdateListener, BeaconInfoRepository.BeaconInfoUpdatedListener {

    private var actualBeaconGroup: BeaconInfo? = null

    /**
     * Constructing the object subscribes it to both sources, so updates start arriving without any
     * further call.
     */
    init {
        navigationSdk.addLocationUpdateListener(this)
        beaconInfoRepository.addBeaconInfoUpdatedListener(this)
    }

    override fun onLocationUpdated(location: Location) {
        if (beaconInfoRepository.getBeaconInfo().isNotEmpty()) {
            handleLocation(location, beaconInfoRepository.getBeaconInfo())
        }
    }

    override fun onBeaconInfoUpdated(beaconInfo: List<BeaconInfo>) {
        navigationSdk.location?.let { handleLocation(it, beaconInfo) }
    }

    private fun handleLocation(location: Location, beaconInfoList: List<BeaconInfo>) {
        // While idle, every group whose area contains the location starts a scan over the UUIDs of
        // all groups, and the last such group is the one remembered.
        if (!beaconScanner.scanning) {
            beaconInfoList.forEach {
                if (isInRange(location, it.scanArea)) {
                    beaconScanner.startScan(beaconInfoList.map { it.UUIDs }.flatten())
                    actualBeaconGroup = it
                }
            }
        } else {
            actualBeaconGroup?.let {
                if (!isInRange(location, it.scanArea)) {
                    beaconScanner.stopScan()
                }
            }
        }
    }

    /**
     * The comparison is strict, so a distance equal to the radius counts as outside the area.
     */
    private fun isInRange(location: Location, scanArea: BeaconInfo.ScanArea): Boolean {
        return Geodesy.pointToPointDistance(location.latLng, scanArea.latLng) < scanArea.radius
    }

}

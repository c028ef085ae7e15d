/*
 * Answers every beacon info request with the same three hard-coded BeaconInfo groups, ignoring the
 * request's id and position. getBeaconsAsync builds the groups anew on each call and passes them
 * straight to the callback's onSuccess, so the callback runs on the caller's thread before the
 * method returns and onFailed is never called.
 */
package net.ixdavel.pellatia.location.beacon.provider

import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length

/**
 * Provides a fixed set of beacon infos for testing, independent of the request.
 */
class MockBeaconInfoProvider : BeaconInfoProvider {
    /**
     * Only the callback is used: any request, even one far from all three scan areas, gets the
     * identical list.
     */
    override fun getBeaconsAsync(
        beaconInfoRequest: BeaconInfoProvider.BeaconInfoRequest,
        callback: BeaconInfoProvider.BeaconInfoRequestCallback
    ) {
        // A one-beacon group whose 1 km scan area is centred slightly apart from the beacon's own
        // position.
        val smartphoneBeaconInfo = BeaconInfo(
            "smartphone-beacon",
            BeaconInfo.ScanArea(LatLng(52.41317987070173, 9.632574926386052), Length.fromKilometers(1.0)),
            listOf(
                BeaconInfo.Beacon(
                    LatLng(52.412973211713904, 9.63255868497197),
                    "5bedb822-fed6-4c2d-9b6c-379eccc722ef", 1, 1,
                    altitude = Length.fromMeters(0.0), level = 0
                )
            )
        )
        // Here the scan area centre and the single beacon share exactly the same coordinates.
        val koelnBeaconInfo = BeaconInfo(
            "smartphone-beacon-koeln",
            BeaconInfo.ScanArea(LatLng(50.94388639928814, 6.986924396453036), Length.fromKilometers(1.0)),
            listOf(
                BeaconInfo.Beacon(
                    LatLng(50.94388639928814, 6.986924396453036),
                    "a16ca30f-6d90-495b-a066-1fbbd90e00d9", 1, 1,
                    altitude = Length.fromMeters(0.0), level = 0
                )
            )
        )
        // Uses the same scan area as the smartphone group; its five beacons share one uuid and
        // major 2 and differ only in minor and position, the last one sitting exactly at the scan
        // area centre.
        val testBeaconInfo = BeaconInfo(
            "test",
            BeaconInfo.ScanArea(LatLng(52.41317987070173, 9.632574926386052), Length.fromKilometers(1.0)),
            listOf(
                BeaconInfo.Beacon(
                    LatLng(52.41301765538124, 9.632757788926648),
                    "F7826da6-4fa2-4e98-8024-bc5b71e0893e", 2, 55, -69,
                    altitude = Length.fromMeters(0.0), level = 0
                ),
                BeaconInfo.Beacon(
                    LatLng(52.41305878075547, 9.63270773043451),
                    "F7826da6-4fa2-4e98-8024-bc5b71e0893e", 2, 40, -69,
                    altitude = Length.fromMeters(0.0), level = 0
                ),
                BeaconInfo.Beacon(
                    LatLng(52.41309744721845, 9.632663713770953),
                    "F7826da6-4fa2-4e98-8024-bc5b71e0893e", 2, 21, -69,
                    altitude = Length.fromMeters(0.0), level = 0
                ),
                BeaconInfo.Beacon(
                    LatLng(52.41314157152379, 9.632619361791534),
                    "F7826da6-4fa2-4e98-8024-bc5b71e0893e", 2, 25, -69,
                    altitude = Length.fromMeters(0.0), level = 0
                ),
                BeaconInfo.Beacon(
                    LatLng(52.41317987070173, 9.632574926386052),
                    "F7826da6-4fa2-4e98-8024-bc5b71e0893e", 2, 8, -69,
                    altitude = Length.fromMeters(0.0), level = 0
                )
            )
        )
        // The list order is fixed: "smartphone-beacon", "smartphone-beacon-koeln", then "test".
        callback.onSuccess(listOf(smartphoneBeaconInfo, koelnBeaconInfo, testBeaconInfo))
    }
}

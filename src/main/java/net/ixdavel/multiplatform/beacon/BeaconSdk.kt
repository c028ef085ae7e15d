/*
 * Declares the beacon SDK contract: one object that exposes a location provider, a detected-beacon
 * repository and a beacon-info repository.
 */
package net.ixdavel.multiplatform.beacon

import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.core.location.LocationProvider

interface BeaconSdk {
    val locationProvider: LocationProvider
    val beaconRepository: BeaconRepository
    val beaconInfoRepository: BeaconInfoRepository
}

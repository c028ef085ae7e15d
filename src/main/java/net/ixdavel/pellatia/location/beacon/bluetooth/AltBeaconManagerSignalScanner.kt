/*
 * Wraps the AltBeacon library's shared BeaconManager as a BeaconScanner: construction sets up a
 * running-average RSSI filter and scan periods once, and scanning ranges one region per distinct
 * UUID taken from the beacon info repository. Ranging results arrive in didRangeBeaconsInRegion,
 * are converted to DetectedBeacon values off the main thread and passed to the registered
 * listeners. The scanning flag is the shared state: startScan sets it, stopScan clears it, and
 * repository updates rebuild regions only while it is true.
 */
package net.ixdavel.pellatia.location.beacon.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixdavel.multiplatform.beacon.detection.BeaconScanner
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.beacon.model.DetectedBeacon
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.android.utils.PermissionUtils
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.service.RunningAverageRssiFilter

@SuppressLint("MissingPermission", "VisibleForTests")
class AltBeaconManagerSignalScanner(
    private val context: Context,
    private val beaconInfoRepository: BeaconInfoRepository,
    updateFrequency: Duration = Duration.fromSeconds(1),
    filterSampleExpiration: Duration
) : BeaconInfoRepository.BeaconInfoUpdatedListener,
    BeaconScanner,
    RangeNotifier {
    override var scanning: Boolean = false

    private var beaconManager = BeaconManager.getInstanceForApplication(context)

    private val signalReceivedListeners = CopyOnWriteArrayList<BeaconScanner.DetectedBeaconListener>()

    companion object {
        const val IBEACON_PATTERN = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"
    }

    init {
        // add this shortly after you instantiate beaconManager
        GMLog.d("Using sample expiration of [$filterSampleExpiration]")
        // These filter settings are static on the library, so they apply to every BeaconManager
        // user in the process and must be set before ranging begins.
        RunningAverageRssiFilter.setSampleExpirationMilliseconds(filterSampleExpiration.inWholeMilliseconds())
        BeaconManager.setRssiFilterImplClass(RunningAverageRssiFilter::class.java)

        beaconManager.foregroundScanPeriod = updateFrequency.inWholeMilliseconds()
        beaconManager.backgroundScanPeriod = updateFrequency.inWholeMilliseconds()
        // A between-scan period of zero makes background scanning continuous, like the foreground,
        // so each updateFrequency period ends in one ranging callback per region.
        beaconManager.backgroundBetweenScanPeriod = 0
        beaconManager.updateScanPeriods()

        beaconManager.setEnableScheduledScanJobs(false)
        beaconManager.beaconParsers.add(
            BeaconParser().setBeaconLayout(
                IBEACON_PATTERN
            )
        )
    }


    override fun addDetectedBeaconListener(detectedBeaconListener: BeaconScanner.DetectedBeaconListener) {
        signalReceivedListeners.add(detectedBeaconListener)
    }

    override fun removeDetectedBeaconListener(detectedBeaconListener: BeaconScanner.DetectedBeaconListener) {
        signalReceivedListeners.remove(detectedBeaconListener)
    }

    override fun startScan(region: List<String>) {
        GMLog.d("start scanning")

        // On Android 12 and later, a missing BLUETOOTH_SCAN permission returns before scanning is
        // set, so later repository updates will not start ranging either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) if (!PermissionUtils.hasPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN
            )
        ) return
        scanning = true

        // The check stops this notifier from being registered twice, which would deliver every
        // ranging result twice.
        if (beaconManager.rangingNotifiers.contains(this).not()) {
            beaconManager.addRangeNotifier(this)
        }
        startRanging()
    }

    private fun startRanging() {
        // For example, entries with UUID lists [A, B] and [B] yield regions A and B only. Major
        // and minor are null so any values match. Regions already ranged are skipped, so a rerun
        // after an update adds only new UUIDs.
        beaconInfoRepository.getBeaconInfo().map {
            it.UUIDs
        }.flatten().distinct().forEach {
            GMLog.d("Adding region $it")
            val region = Region(it, Identifier.parse(it), null, null)
            if (beaconManager.rangedRegions.contains(region).not()) {
                beaconManager.startRangingBeacons(region)
            }
        }
    }

    override fun stopScan() {
        GMLog.d("Stop scanning")
        scanning = false
        beaconManager.rangedRegions.forEach {
            beaconManager.stopRangingBeacons(it)
        }
        // This clears every notifier on the shared manager, not only this one; startScan adds this
        // one back.
        beaconManager.removeAllRangeNotifiers()
    }

    // region RangeNotifier

    override fun didRangeBeaconsInRegion(beacons: MutableCollection<Beacon>?, region: Region?) {
        // Listeners are called on a Default-dispatcher thread. Null or empty results are dropped.
        // An exception from one listener is logged and skips the remaining listeners for that
        // batch.
        MainScope().launch {
            withContext(Dispatchers.Default) {
                GMLog.d("${beacons?.size} detected")
                val convertedBeacons = beacons
                    ?.map { beacon ->
                        convert(beacon)
                    } ?: emptyList()

                if (convertedBeacons.isEmpty()) return@withContext

                try {
                    signalReceivedListeners.forEach {
                        it.onBeaconDetected(convertedBeacons)
                    }
                } catch (e: Exception) {
                    GMLog.e(e)
                }
            }
        }
    }

    /**
     * The ids follow IBEACON_PATTERN: id1 is the 16-byte UUID, id2 and id3 are the 2-byte major
     * and minor. Distance is the library's estimate in meters.
     */
    private fun convert(beacon: Beacon): DetectedBeacon {
        return DetectedBeacon(
            uuid = beacon.id1.toUuid().toString(),
            major = beacon.id2.toInt(),
            minor = beacon.id3.toInt(),
            rssi = beacon.rssi.toFloat(),
            txPower = beacon.txPower,
            distance = Length.fromMeters(beacon.distance)
        )
    }

    /**
     * When not scanning, updates are ignored; the next startScan reads the repository afresh.
     */
    override fun onBeaconInfoUpdated(beaconInfo: List<BeaconInfo>) {
        if (scanning) startRanging()
    }
}

/*
 * Combines two inputs: beacon info updates, which set the known beacons, and scanner batches,
 * which are matched against them by composedId and turned into Beacons by the factory. Info must
 * arrive before detections, since a detection with no known entry is dropped. Each matched batch
 * replaces the whole cache, and reads filter out entries older than maxBeaconAge. Every assignment
 * to the cache notifies listeners with that filtered view.
 */
package net.ixdavel.multiplatform.beacon.detection.repository

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner
import net.ixdavel.multiplatform.beacon.detection.repository.factory.BeaconFactory
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.beacon.model.DetectedBeacon
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration

/**
 * This [BeaconRepository] adds all the beacon contained in the given [BeaconInfo] objects as long as it has
 * been found by the beacon scanner. Beacon informations (position, level, ...) are get from the
 * given [BeaconInfo] objects.
 */
class DetectedBeaconRepository(
  private val timeProvider: TimeProvider,
  private val beaconFactory: BeaconFactory,
  private val maxBeaconAge: Duration = Duration.fromMilliseconds(MAX_BEACON_AGE_MS)
) : BeaconRepository, BeaconScanner.DetectedBeaconListener, BeaconInfoRepository.BeaconInfoUpdatedListener {
  private val beaconRepositoryListeners = mutableListOf<BeaconRepository.BaconRepositoryListener>()
  override var awareBeacons: Map<String, BeaconInfo.Beacon> = emptyMap()
    private set
  private var cachedDetectedBeacons = emptyMap<String, CacheEntry>()
    set(value) {
      field = value
      // Reads the age-filtered getter, so listeners never get stale entries, and get no call at
      // all once every entry has expired.
      val beacons = beacons.values.toList()
      if (beacons.isNotEmpty()) {
        beaconRepositoryListeners.forEach { it.onBeaconsUpdated(beacons) }
      }
    }

  companion object {
    const val MAX_BEACON_AGE_MS = 3_000L
  }

  private data class CacheEntry(
    val lastUpdated: Long,
    val beacon: Beacon
  )

  override val beacons: Map<String, Beacon>
    get() {
      val actualCachedDetectedBeacons = cachedDetectedBeacons
      return actualCachedDetectedBeacons.mapNotNull { (_, cacheEntry) ->
        cacheEntry.takeIf {
          // The comparison is strict: with maxBeaconAge at 3000 ms, an entry stamped at 10000
          // survives at 12999 and is dropped at 13000.
          timeProvider.currentTimeMillis - it.lastUpdated < maxBeaconAge.milliseconds()
        }
      }
        .map { entry -> entry.beacon }
        .associateBy { beacon -> beacon.composedId }
    }

  override fun addOnBeaconsUpdatedListener(baconRepositoryListener: BeaconRepository.BaconRepositoryListener) {
    beaconRepositoryListeners += baconRepositoryListener
  }

  override fun removeOnBeaconsUpdatedListener(beaconRepositoryListener: BeaconRepository.BaconRepositoryListener) {
    beaconRepositoryListeners -= beaconRepositoryListener
  }

  override fun onBeaconInfoUpdated(beaconInfo: List<BeaconInfo>) {
    // If two infos hold the same composedId, associateBy keeps the last one.
    awareBeacons = beaconInfo.flatMap { it.beacons }.associateBy { it.composedId }
  }

  override fun onBeaconDetected(detectedBeaconList: List<DetectedBeacon>) {
    val actualKnownBeaconInfos = awareBeacons
    // Duplicate detections of one composedId collapse in toMap, and the last one wins.
    val beacons =
      detectedBeaconList.filter { actualKnownBeaconInfos.containsKey(it.composedId) }
        .mapNotNull { beacon ->
          (actualKnownBeaconInfos[beacon.composedId]
            ?.let { beaconInfoBeacon ->
              beacon.composedId to
                CacheEntry(
                  timeProvider.currentTimeMillis,
                  beaconFactory.create(beaconInfoBeacon, beacon)
                )
            })
        }
        .toMap()
    // A non-empty batch drops any beacon it lacks, even one younger than maxBeaconAge. An empty
    // batch keeps the old map, but assigning it still runs the setter, so listeners are notified
    // again.
    cachedDetectedBeacons =
      if (beacons.isNotEmpty()) {
        beacons
      } else {
        cachedDetectedBeacons
      }
  }
}

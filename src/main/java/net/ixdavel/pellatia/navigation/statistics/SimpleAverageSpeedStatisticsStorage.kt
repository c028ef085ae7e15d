/*
 * Persists each road class's average through PersistenceManager under a key made from the class
 * name, and notifies registered listeners after each successful write. Reads are not cached, so
 * every getter call goes back to persistence.
 */
package net.ixdavel.pellatia.navigation.statistics

import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.pellatia.persistence.PersistenceManager

class SimpleAverageSpeedStatisticsStorage : AverageSpeedStatisticsStorage {

    /**
     * Listeners are called in registration order. Registering the same listener twice makes it
     * fire twice per write.
     */
    private val speedAverageChangedListeners: MutableList<AverageSpeedStatisticsStorage.SpeedAverageChangedListener> = ArrayList()

    override fun addAverageChangedListener(listener: AverageSpeedStatisticsStorage.SpeedAverageChangedListener) {
        speedAverageChangedListeners.add(listener)
    }

    override fun removeAverageChangedListener(listener: AverageSpeedStatisticsStorage.SpeedAverageChangedListener) {
        speedAverageChangedListeners.remove(listener)
    }

    override fun writeAverages(averages: Map<RoadClass, Double>) {
        // Each entry goes through `writeAverage`, so listeners fire once per road class.
        for ((key, value) in averages) {
            writeAverage(key, value)
        }
    }

    override val averages: Map<RoadClass, Double>
        get() {
            val averages: MutableMap<RoadClass, Double> = LinkedHashMap()
            for (roadClass in RoadClass.values()) {
                val average = PersistenceManager.loadItem<Double>(
                    createRoadClassIdentifier(
                        roadClass
                    )
                )
                averages[roadClass] = average
            }
            return averages
        }

    override fun writeAverage(roadClass: RoadClass, runningAverage: Double?) {
        // A null average is ignored: nothing is stored and no listener is notified.
        if (runningAverage == null) {
            return
        }
        PersistenceManager.storeItem(runningAverage, createRoadClassIdentifier(roadClass))
        // Listeners run synchronously, after the value has been stored.
        for (listener in speedAverageChangedListeners) {
            listener.onAverageChanged(roadClass, runningAverage)
        }
    }

    override fun getAverage(roadClass: RoadClass): Double? {
        return PersistenceManager.loadItem<Double>(createRoadClassIdentifier(roadClass))
    }

    private fun createRoadClassIdentifier(roadClass: RoadClass): String {
        // For example, MOTORWAY is stored under "MOTORWAY-average".
        return roadClass.name + ROAD_CLASS_IDENTIFIER_SUFFIX
    }

    companion object {
        private const val ROAD_CLASS_IDENTIFIER_SUFFIX = "-average"
    }
}

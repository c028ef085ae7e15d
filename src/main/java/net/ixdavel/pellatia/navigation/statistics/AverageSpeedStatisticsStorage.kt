/*
 * Defines storage for one average speed per road class, plus listeners that are told when an
 * average is written.
 */
package net.ixdavel.pellatia.navigation.statistics

import net.ixdavel.multiplatform.navigation.model.RoadClass

interface AverageSpeedStatisticsStorage {

    val averages: Map<RoadClass, Double>
    fun writeAverage(roadClass: RoadClass, runningAverage: Double?)
    fun writeAverages(averages: Map<RoadClass, Double>)
    fun getAverage(roadClass: RoadClass): Double?
    fun addAverageChangedListener(listener: SpeedAverageChangedListener)
    fun removeAverageChangedListener(listener: SpeedAverageChangedListener)

    interface SpeedAverageChangedListener {
        // Receives the road class and the value just written.
        fun onAverageChanged(roadClass: RoadClass, average: Double)
    }
}

package net.ixdavel.multiplatform.navigation.statistics

/**
 * Provides statistics during navigation
 */
interface StatisticsProvider {

    /**
     * start providing statistics
     */
    fun start()

    /**
     * stop providing statistics
     */
    fun stop()

    /**
     * get statistics
     */
    val statistics: Map<String, Any>
}

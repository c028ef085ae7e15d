/*
 * Accumulates device usage statistics by sampling a device state through an executor and folding
 * each sample into an immutable DeviceStatistics snapshot. start schedules the sampling task. Each
 * run reads the current state from DeviceStateProvider and, once a previous sample exists, credits
 * the time since that sample to the counters that match the current state. It then stores the new
 * sample and its timestamp. The statistics getter reports the latest snapshot as a nested map, and
 * stop cancels the scheduled task.
 */
package net.ixdavel.multiplatform.navigation.statistics

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.units.Duration

class DeviceStatisticsProvider(
    private val executor: Executor,
    private val deviceStateProvider: DeviceStateProvider,
) : StatisticsProvider {
    /**
     * Handle returned by executor.schedule. It stays null until start runs, so stop does nothing
     * before that.
     */
    private var executorFuture: Executor.Future? = null
    private var lastDeviceState: DeviceState? = null
    /**
     * Time of the previous sample. While it is still 0, lastDeviceState is null, so no elapsed
     * time is ever measured from it.
     */
    private var lastDeviceStateTimestampMs = 0L
    /**
     * Replaced as a whole by each run, never mutated in place, so the getter always reads one
     * complete snapshot.
     */
    private var deviceStatistics = DeviceStatistics()

    companion object {
        private const val UPDATE_INTERVAL_SECONDS = 1L
        private const val DEVICE_STATISTICS_KEY = "deviceStatistics"
        private const val BATTERY_CAPACITY_CHANGE_WHILE_CHARGING_PERCENT_KEY =
            "batteryCapacityChangeWhileChargingPercent"
        private const val BATTERY_CAPACITY_CHANGE_WITHOUT_CHARGING_PERCENT_KEY =
            "batteryCapacityChangeWithoutChargingPercent"
        private const val CHARGING_DURATION_MS_KEY = "chargingDurationMs"
        private const val APP_IN_BACKGROUND_DURATION_MS_KEY = "appInBackgroundDurationMs"
        private const val MAIN_APP_IN_FOREGROUND_MS_KEY = "mainAppInForegroundMs"
        private const val CAR_APP_IN_FOREGROUND_MS_KEY = "carAppInForegroundMs"
        private const val DURATION_THERMAL_STATE_MS_KEY = "durationThermalStateMs"
    }

    /**
     * Durations are reported through Duration.inWholeSeconds even though the keys end in Ms. The
     * while-charging battery change is truncated with toInt, so 2.7 becomes 2 and -3.9 becomes -3.
     * The without-charging change stays a Double.
     */
    override val statistics: Map<String, Any>
        get() {
        return mapOf(
            DEVICE_STATISTICS_KEY to mapOf(
                BATTERY_CAPACITY_CHANGE_WHILE_CHARGING_PERCENT_KEY to deviceStatistics.batteryCapacityChangeWhileChargingPercent.toInt(),
                BATTERY_CAPACITY_CHANGE_WITHOUT_CHARGING_PERCENT_KEY to deviceStatistics.batteryCapacityChangeWithoutChargingPercent,
                CHARGING_DURATION_MS_KEY to Duration.fromMilliseconds(deviceStatistics.chargingDurationMs).inWholeSeconds(),
                APP_IN_BACKGROUND_DURATION_MS_KEY to Duration.fromMilliseconds(deviceStatistics.appInBackgroundDurationMs).inWholeSeconds(),
                MAIN_APP_IN_FOREGROUND_MS_KEY to Duration.fromMilliseconds(deviceStatistics.mainAppInForegroundMs).inWholeSeconds(),
                CAR_APP_IN_FOREGROUND_MS_KEY to Duration.fromMilliseconds(deviceStatistics.carAppInForegroundMs).inWholeSeconds(),
                DURATION_THERMAL_STATE_MS_KEY to deviceStatistics.durationThermalStateMs.mapValues {
                    Duration.fromMilliseconds(it.value).inWholeSeconds()
                },
            )
        )
    }

    override fun start() {
        // The first run only records a baseline sample and timestamp. Statistics change from the
        // second run onward.
        executorFuture = executor.schedule(Duration.fromSeconds(UPDATE_INTERVAL_SECONDS)) {
            val lastStatistics = deviceStatistics
            val currentDeviceState = deviceStateProvider.getDeviceState()
            // The local copy shadows the field so the null check smart-casts it.
            val lastDeviceState = lastDeviceState
            if(lastDeviceState != null) {
                deviceStatistics = getUpdatedDeviceStatistics(
                    lastStatistics,
                    lastDeviceState,
                    currentDeviceState,
                    lastDeviceStateTimestampMs
                )
            }

            // Updated on every run, including the first, so the next run measures from this
            // sample.
            this.lastDeviceState = currentDeviceState
            lastDeviceStateTimestampMs = Time.currentTimeMs
        }
    }

    private fun getUpdatedDeviceStatistics(
        lastStatistics: DeviceStatistics,
        lastDeviceState: DeviceState,
        currentDeviceState: DeviceState,
        lastDeviceStateTimestampMilliseconds: Long
    ) : DeviceStatistics {
        // Time since the previous sample.
        val elapsedMs = Time.currentTimeMs - lastDeviceStateTimestampMilliseconds

        // Each interval is classified by the current sample alone. For example, a previous sample
        // at 80.0 and a current one at 78.5, not charging, adds -1.5 to the without-charging
        // change. A current one at 81.0 while charging adds +1.0 to the while-charging change and
        // elapsedMs to chargingDurationMs. The background and foreground flags are independent, so
        // one interval can count toward several durations.
        return DeviceStatistics(
            batteryCapacityChangeWithoutChargingPercent = if(currentDeviceState.isCharging) lastStatistics.batteryCapacityChangeWithoutChargingPercent else lastStatistics.batteryCapacityChangeWithoutChargingPercent + (currentDeviceState.batteryCapacityPercent - lastDeviceState.batteryCapacityPercent),
            batteryCapacityChangeWhileChargingPercent = if(currentDeviceState.isCharging) lastStatistics.batteryCapacityChangeWhileChargingPercent + (currentDeviceState.batteryCapacityPercent - lastDeviceState.batteryCapacityPercent) else lastStatistics.batteryCapacityChangeWhileChargingPercent,
            chargingDurationMs = if(currentDeviceState.isCharging) lastStatistics.chargingDurationMs + elapsedMs else lastStatistics.chargingDurationMs,
            appInBackgroundDurationMs = if(currentDeviceState.isAppInBackground) lastStatistics.appInBackgroundDurationMs + elapsedMs else lastStatistics.appInBackgroundDurationMs,
            mainAppInForegroundMs = if(currentDeviceState.isMainAppInForeground) lastStatistics.mainAppInForegroundMs + elapsedMs else lastStatistics.mainAppInForegroundMs,
            carAppInForegroundMs = if(currentDeviceState.isCarAppInForeground) lastStatistics.carAppInForegroundMs + elapsedMs else lastStatistics.carAppInForegroundMs,
            durationThermalStateMs = lastStatistics.durationThermalStateMs.map {
                // Only keys already in the map are carried over. The default map holds every
                // ThermalState, so the current state always gets the elapsed time.
                it.key to if(it.key == currentDeviceState.thermalState) it.value + elapsedMs else it.value
            }.toMap()
        )

    }

    /**
     * Does not reset the collected statistics or the last sample.
     */
    override fun stop() {
        executorFuture?.cancel()
    }

    /**
     * Totals, all starting at zero. Battery changes are summed differences of capacity percent, so
     * they can be negative.
     */
    data class DeviceStatistics(
        val batteryCapacityChangeWhileChargingPercent: Double = 0.0,
        val batteryCapacityChangeWithoutChargingPercent: Double = 0.0,
        val chargingDurationMs: Long = 0L,
        val appInBackgroundDurationMs: Long = 0L,
        val mainAppInForegroundMs: Long = 0L,
        val carAppInForegroundMs: Long = 0L,
        val durationThermalStateMs: Map<ThermalState, Long> = mapOf(
            ThermalState.NONE to 0L,
            ThermalState.LIGHT to 0L,
            ThermalState.MODERATE to 0L,
            ThermalState.SEVERE to 0L,
            ThermalState.CRITICAL to 0L,
            ThermalState.EMERGENCY to 0L,
            ThermalState.SHUTDOWN to 0L,
        )
    )

    /**
     * Source of the samples read on each run of the scheduled task.
     */
    interface DeviceStateProvider {
        fun getDeviceState(): DeviceState
    }

    data class DeviceState(
        val isCharging: Boolean,
        val batteryCapacityPercent: Double,
        val thermalState: ThermalState,
        val isAppInBackground: Boolean,
        val isMainAppInForeground: Boolean,
        val isCarAppInForeground: Boolean,
    )

    /**
     * Each value is a key in durationThermalStateMs and in the reported map.
     */
    enum class ThermalState {
        NONE, LIGHT, MODERATE, SEVERE, CRITICAL, EMERGENCY, SHUTDOWN,
    }
}

/*
 * Adapts a java scheduled thread pool, wrapped in LoggingScheduledExecutorServiceService, to the
 * multiplatform Executor interface. Background work, one-shot delays and fixed-rate repeats go to
 * that pool, while runOnUiThread hands work to the supplied main-thread executor. Each scheduled
 * call returns a Future whose cancel also interrupts a task that is already running. Assigning
 * name or enableLogging forwards the new value to the wrapped service.
 */
package net.ixdavel.pellatia.routing.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.core.concurency.LoggingScheduledExecutorServiceService
import net.ixdavel.pellatia.core.logger.GMLog

class RoutingExecutor(threadCount: Int = 1, private val mainThreadExecutor: java.util.concurrent.Executor) : Executor {
    private val scheduledExecutorService: LoggingScheduledExecutorServiceService
    /**
     * The initial true does not pass through the setter, so the wrapped service is told nothing
     * until this property is assigned.
     */
    var enableLogging = true
        set(value) {
            field = value
            if (value) scheduledExecutorService.enabledLogging() else scheduledExecutorService.disableLogging()
        }

    var name = "RoutingExecutor"
        set(value) {
            field = value
            scheduledExecutorService.setName(value)
        }

    /**
     * Runs after name's initializer, so the service is built with "RoutingExecutor"; moving this
     * block above that declaration would pass null.
     */
    init {
        scheduledExecutorService = LoggingScheduledExecutorServiceService(name, Executors.newScheduledThreadPool(threadCount))
    }

    override fun execute(block: () -> Unit) {
        scheduledExecutorService.execute { block() }
    }

    override fun executeDelayed(delay: Duration, block: () -> Unit): Executor.Future {
        val future = scheduledExecutorService.schedule({ block() }, delay.milliseconds(), TimeUnit.MILLISECONDS)
        return object : Executor.Future {
            override fun cancel() {
                future.cancel(true)
            }
        }
    }

    override fun runOnUiThread(block: () -> Unit) {
        mainThreadExecutor.execute { block() }
        if (enableLogging) {
            GMLog.d(name, block.toString())
        }
    }

    override fun schedule(updateRate: Duration, block: () -> Unit): Executor.Future {
        // The initial delay is zero, so the block runs at once and then every updateRate; with 500
        // ms it runs at 0, 500 and 1000 ms.
        val future = scheduledExecutorService.scheduleAtFixedRate({ block() }, 0L, updateRate.milliseconds().toLong(), TimeUnit.MILLISECONDS)
        return object : Executor.Future {
            override fun cancel() {
                future.cancel(true)
            }
        }
    }
}

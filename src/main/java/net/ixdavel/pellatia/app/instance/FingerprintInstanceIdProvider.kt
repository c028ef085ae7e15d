/*
 * Requests a device id from the Fingerprint library at construction; getInstanceId waits briefly
 * for the callback's result.
 */
package net.ixdavel.pellatia.app.instance

import com.fingerprintjs.android.fingerprint.Configuration
import com.fingerprintjs.android.fingerprint.FingerprinterFactory

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.ContextProvider

class FingerprintInstanceIdProvider(
    contextProvider: ContextProvider,
) : InstanceIdProvider {
    private var instanceId: String? = null

    private val lock = ReentrantLock()
    /**
     * The callback signals this condition under the lock, so waiting readers wake as soon as the
     * id is stored.
     */
    private val condition = lock.newCondition()

    init {
        FingerprinterFactory
            .getInstance(
                context = contextProvider.applicationContext,
                Configuration(version = 4)
            )
            .getDeviceId { result ->
                lock.withLock {
                    setInstanceId(result.deviceId)
                    condition.signalAll()
                }
            }
    }

    private fun setInstanceId(value: String) {
        instanceId = value
        GMLog.d("Using instance id [${instanceId}]")
    }

    override fun getInstanceId(): String {
        instanceId?.also {
            return it
        }

        lock.withLock {
            GMLog.d("Id not yet ready -> waiting")
            if (instanceId == null) {
                // Waits at most one second; the null check under the lock avoids waiting when the
                // callback has already run.
                condition.await(1, TimeUnit.SECONDS)
            }
        }

        // If the id still has not arrived, a random UUID is returned without being stored, so
        // later calls may get a different value.
        return instanceId ?: UUID.randomUUID().toString()
    }
}

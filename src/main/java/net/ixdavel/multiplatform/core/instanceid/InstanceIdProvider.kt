/*
 * Returns one instance id per provider object, resolving it from an in-memory cache first, then
 * from private file storage under a key, and only then from the generator. A generated id is
 * stored under the same key, so a later provider using that key loads it instead of generating a
 * new one. Both the load path and the generate path set the cache, so later calls return the
 * cached value without reading storage or calling the generator.
 */
package net.ixdavel.multiplatform.core.instanceid

import android.content.Context
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.persistence.handler.PrivateFilePersistanceHandler
import net.ixdavel.multiplatform.core.uuid.UUID

class InstanceIdProvider(
    context: Context,
    private val saveKey: String? = null,
    private val instanceIdGenerator: () -> String = { UUID.newUUID() }
) {

    companion object {
        private const val INSTANCE_ID = "instance-id"
    }

    private val privateFilePersistenceHandler = PrivateFilePersistanceHandler(context)

    private var cachedInstanceId: String? = null

    fun getInstanceId(): String {
        val instanceIdFromCache = cachedInstanceId
        if (instanceIdFromCache != null) {
            return instanceIdFromCache
        }

        val storedInstanceId = loadPersistedInstanceId()
        if (storedInstanceId != null) {
            setInstanceId(storedInstanceId)
            return storedInstanceId
        }

        val generatedInstanceId = generateNewInstanceId()
        setInstanceId(generatedInstanceId)
        // Stored under getKey(), so a custom saveKey keeps its id apart from the default
        // "instance-id" entry.
        privateFilePersistenceHandler.store(getKey(), generatedInstanceId)
        return generatedInstanceId
    }

    private fun getKey() = saveKey ?: INSTANCE_ID

    private fun setInstanceId(value: String) {
        cachedInstanceId = value
        GMLog.d("Using instance-id [$cachedInstanceId]")
    }

    private fun generateNewInstanceId() = instanceIdGenerator()

    private fun loadPersistedInstanceId(): String? = privateFilePersistenceHandler.load(getKey()) as String?
}

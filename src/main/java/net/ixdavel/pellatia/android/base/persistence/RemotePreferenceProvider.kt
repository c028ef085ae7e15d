/*
 * Serves preferences from a remote file of key;value lines and uses another PreferenceProvider for
 * everything that file lacks. The constructor schedules a download on the given executor. Each
 * line is split into a key and a value, and the value is converted to Boolean, Int, Long, Float or
 * String before it goes into a synchronized map. Getters that take a String key check that map
 * first and fall back when the key is absent or holds another type. Resource-id getters and all
 * store, clear, flush and listener calls go straight to the fallback, so a stored value stays
 * hidden behind a remote entry of the same key and type.
 */
package net.ixdavel.pellatia.android.base.persistence

import java.util.Collections
import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.media.OnlineFileLoader
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

class RemotePreferenceProvider(
    executor: Executor,
    private val onlineFileLoader: OnlineFileLoader,
    private val fallbackPreferenceProvider: PreferenceProvider,
    filename: String
) : PreferenceProvider {
    /**
     * The executor thread writes this map while getters read it from other threads, which is why
     * it is synchronized. The shown code only adds entries and never removes them.
     */
    private var remotePreferences: MutableMap<String, Any?> =
        Collections.synchronizedMap(mutableMapOf())

    init {
        // Loading runs asynchronously. Until it finishes, getters find nothing here and return
        // fallback values. A failed download is logged and leaves the map empty, so every lookup
        // keeps falling back.
        executor.execute {
            try {
                loadPreferences(filename)
            } catch (e: Exception) {
                GMLog.e(e)
            }
        }
    }

    /**
     * Lines without a semicolon are skipped. A repeated key is overwritten by the later line. With
     * CRLF line endings, the "\r" stays on the value, so "a;true\r" is stored as a String rather
     * than a Boolean.
     */
    private fun loadPreferences(filename: String) {
        onlineFileLoader.load(filename).split("\n")
            .filter { it.contains(";") }.forEach { convertEntry(it) }

        GMLog.d("${remotePreferences.size} loaded\n$remotePreferences")
    }

    /**
     * Only the first two fields are used, so "a;1;x" stores key "a" with Int 1. The line "flag;"
     * stores the empty String under "flag".
     */
    private fun convertEntry(line: String) {
        try {
            val key = line.split(";")[0]
            val value = line.split(";")[1]
            remotePreferences[key] = convert(value)
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    private fun convert(value: String): Any {
        // Matching is exact and runs in this order. "true" becomes a Boolean but "True" stays a
        // String. Whole numbers are stored as Int or Long, other numbers as Float.
        return when {
            value == "true" || value == "false" -> value.toBoolean()
            value.toIntOrNull() != null -> value.toInt()
            // "3000000000" is too large for an Int, so it is stored as a Long.
            value.toLongOrNull() != null -> value.toLong()
            value.toFloatOrNull() != null -> value.toFloat()
            else -> value
        }
    }

    override fun registerOnPellatiaPreferenceChangeListener(
        onPellatiaPreferenceChangeListener: PreferenceProvider.OnPellatiaPreferenceChangeListener?
    ) {
        fallbackPreferenceProvider.registerOnPellatiaPreferenceChangeListener(
            onPellatiaPreferenceChangeListener
        )
    }

    override fun removeAllPreferenceChangeListener() {
        fallbackPreferenceProvider.removeAllPreferenceChangeListener()
    }

    override fun getBoolean(res: Int): Boolean {
        return fallbackPreferenceProvider.getBoolean(res)
    }

    override fun getBoolean(res: Int, defaultValue: Boolean): Boolean {
        return fallbackPreferenceProvider.getBoolean(res, defaultValue)
    }

    override fun getBoolean(key: String?): Boolean {
        // The stored type must match exactly. A remote "1" is an Int, so getBoolean falls back for
        // it.
        return if (remotePreferences.containsKey(key) && remotePreferences[key] is Boolean) {
            remotePreferences[key] as Boolean
        } else {
            fallbackPreferenceProvider.getBoolean(key)
        }
    }

    override fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return if (remotePreferences.containsKey(key) && remotePreferences[key] is Boolean) {
            remotePreferences[key] as Boolean
        } else {
            fallbackPreferenceProvider.getBoolean(key, defaultValue)
        }
    }

    override fun getFloat(res: Int): Float {
        return fallbackPreferenceProvider.getFloat(res)
    }

    /**
     * Any Number is accepted here, so a remote "3" stored as an Int is returned as 3.0f.
     */
    override fun getFloat(key: String?): Float {
        val value = remotePreferences[key]
        return if (value is Number) {
            value.toFloat()
        } else {
            fallbackPreferenceProvider.getFloat(key)
        }
    }

    override fun getInt(res: Int): Int {
        return fallbackPreferenceProvider.getInt(res)
    }

    override fun getInt(res: Int, defaultValue: Int): Int {
        return fallbackPreferenceProvider.getInt(res, defaultValue)
    }

    override fun getInt(key: String?): Int {
        // Remote values stored as a Long or a Float are not returned here. Those keys fall back.
        return if (remotePreferences.containsKey(key) && remotePreferences[key] is Int) {
            remotePreferences[key] as Int
        } else {
            fallbackPreferenceProvider.getInt(key)
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return if (remotePreferences.containsKey(key) && remotePreferences[key] is Int) {
            remotePreferences[key] as Int
        } else {
            fallbackPreferenceProvider.getInt(key, defaultValue)
        }
    }

    override fun getString(res: Int): String {
        return fallbackPreferenceProvider.getString(res)
    }

    override fun getString(key: String?): String {
        // Only values that parsed as neither a Boolean nor a number are Strings, so a remote "42"
        // is never returned by getString.
        return if (remotePreferences.containsKey(key) && remotePreferences[key] is String) {
            remotePreferences[key] as String
        } else {
            fallbackPreferenceProvider.getString(key)
        }
    }

    /**
     * Stores never touch the remote map.
     */
    override fun storeBoolean(res: Int, value: Boolean) {
        fallbackPreferenceProvider.storeBoolean(res, value)
    }

    override fun storeBoolean(key: String?, value: Boolean) {
        fallbackPreferenceProvider.storeBoolean(key, value)
    }

    override fun storeFloat(res: Int, value: Float) {
        fallbackPreferenceProvider.storeFloat(res, value)
    }

    override fun storeFloat(key: String?, value: Float) {
        fallbackPreferenceProvider.storeFloat(key, value)
    }

    override fun getLong(key: String?): Long {
        val value = remotePreferences[key]
        return when {
            // An Int is widened to Long. Float values fall back.
            value is Long || value is Int -> {
                (value as Number).toLong()
            }
            else -> {
                fallbackPreferenceProvider.getLong(key)
            }
        }
    }

    override fun getLong(res: Int): Long {
        return fallbackPreferenceProvider.getLong(res)
    }

    override fun storeLong(key: String?, value: Long) {
        fallbackPreferenceProvider.storeLong(key, value)
    }

    override fun storeLong(res: Int, value: Long) {
        fallbackPreferenceProvider.storeLong(res, value)
    }

    override fun storeInt(res: Int, value: Int) {
        fallbackPreferenceProvider.storeInt(res, value)
    }

    override fun storeInt(key: String?, value: Int) {
        fallbackPreferenceProvider.storeInt(key, value)
    }

    override fun storeString(res: Int, value: String?) {
        fallbackPreferenceProvider.storeString(res, value)
    }

    override fun storeString(key: String?, value: String?) {
        fallbackPreferenceProvider.storeString(key, value)
    }

    override fun flush() {
        fallbackPreferenceProvider.flush()
    }

    override fun clearValue(key: String?) {
        fallbackPreferenceProvider.clearValue(key)
    }

    override fun clearValue(key: Int) {
        fallbackPreferenceProvider.clearValue(key)
    }
}

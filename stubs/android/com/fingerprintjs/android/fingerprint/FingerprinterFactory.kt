/*
 * Stand-in for the fingerprint-android library (com.fingerprintjs.android.fingerprint), which no
 * registry here serves. Only what FingerprintInstanceIdProvider calls: a fingerprinter for a
 * context whose device id is derived from the device's ANDROID_ID, stable across app starts.
 */
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

class Configuration(val version: Int)

class DeviceIdResult(val deviceId: String)

class Fingerprinter internal constructor(private val context: Context, private val configuration: Configuration) {

    @SuppressLint("HardwareIds")
    fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val id = UUID.nameUUIDFromBytes("${configuration.version}:$androidId".toByteArray()).toString()
        listener(DeviceIdResult(id))
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun getInstance(context: Context, configuration: Configuration): Fingerprinter =
        Fingerprinter(context.applicationContext ?: context, configuration)
}

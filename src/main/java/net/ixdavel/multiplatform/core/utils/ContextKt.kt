/*
 * Extension properties that read the calling app's own version code and version name from its
 * package info.
 */
@file:JvmName("ContextKt")

package net.ixdavel.multiplatform.core.utils

import android.content.Context
import android.os.Build

val Context.versionCode: Long
    /**
     * From P the long code is used, while earlier versions widen the int code.
     */
    @Suppress("DEPRECATION")
    get() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, 0).longVersionCode
        } else {
            packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        }

val Context.versionName: String
    get() {
        return packageManager.getPackageInfo(packageName, 0).versionName
    }

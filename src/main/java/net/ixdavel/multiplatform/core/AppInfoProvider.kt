/*
 * Builds a map of identifying details for this app instance: the given instance id, package name,
 * version code and name, and the default locale.
 */
package net.ixdavel.multiplatform.core

import android.content.Context
import java.util.Locale
import net.ixdavel.multiplatform.core.utils.versionCode
import net.ixdavel.multiplatform.core.utils.versionName

class AppInfoProvider(private val context: Context, private val instanceId: String) {

    val appInfo: Map<String, String>
        get() = mapOf(
            INSTANCE_ID to instanceId,
            APP_ID to context.packageName,
            VERSION_CODE to context.versionCode.toString(),
            VERSION_NAME to context.versionName,
            LOCALE to Locale.getDefault().toString()
        )

    private companion object {
        const val INSTANCE_ID = "Instance-Id"
        const val APP_ID = "Application-Id"
        const val VERSION_CODE = "Version-Code"
        const val VERSION_NAME = "Version-Name"
        const val LOCALE = "Locale"
    }
}

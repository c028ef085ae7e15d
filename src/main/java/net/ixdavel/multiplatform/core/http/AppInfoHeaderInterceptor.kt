package net.ixdavel.multiplatform.core.http

import net.ixdavel.multiplatform.core.AppInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app info (instance id, application id, version, locale) as headers to every request.
 */
class AppInfoHeaderInterceptor(private val appInfoProvider: AppInfoProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        appInfoProvider.appInfo.forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}

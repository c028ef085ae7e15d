package net.ixdavel.pellatia.android.base.app

import android.content.Context

/**
 * Either context may be null; callers must handle that case.
 */
interface ContextProvider {
    fun getApplicationContext(): Context?

    fun getActivityContext(): Context?
}

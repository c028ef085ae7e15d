/*
 * Declares an update handler that is itself a success listener for AppUpdateInfo, with methods to
 * add listeners, check for updates and run one.
 */
package net.ixdavel.pellatia.update.infrastructure

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

interface AppUpdateHandler : OnSuccessListener<AppUpdateInfo>
{
    fun addOnSuccessListener(listener: OnSuccessListener<in AppUpdateInfo>)

    fun performUpdate()

    fun performAppUpdateCheck()
}

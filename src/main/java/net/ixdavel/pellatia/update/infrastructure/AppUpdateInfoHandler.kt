/*
 * Declares displays for available and for installable updates, each given a Runnable run on click.
 */
package net.ixdavel.pellatia.update.infrastructure

interface AppUpdateInfoHandler
{
    fun displayAppUpdateAvailableInfo(onClickRunnable: Runnable)

    fun displayAppUpdateInstallableInfo(onClickRunnable: Runnable)
}

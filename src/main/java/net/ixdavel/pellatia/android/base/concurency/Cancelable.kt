/*
 * Contract for objects whose pending work can be stopped through cancel.
 */
package net.ixdavel.pellatia.android.base.concurency

@Deprecated("Will be removed in the future")
interface Cancelable {

    fun cancel()
}

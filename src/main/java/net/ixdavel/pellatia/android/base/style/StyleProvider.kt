/*
 * Exposes a light and a dark style resource and whether the dark one is active.
 */
package net.ixdavel.pellatia.android.base.style

interface StyleProvider {

    val lightStyle: Int

    val darkStyle: Int

    val darkStyleActive: Boolean
}

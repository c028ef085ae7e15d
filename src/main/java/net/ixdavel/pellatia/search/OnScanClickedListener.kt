/*
 * Callback for a scan click, with no arguments or result.
 */
package net.ixdavel.pellatia.search

interface OnScanClickedListener {
    fun onScanClicked()
}

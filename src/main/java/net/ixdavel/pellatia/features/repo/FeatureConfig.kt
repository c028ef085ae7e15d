/*
 * Holds the feature switches for one customer and depot: both tour searches default to on, order
 * locking to off, and there is no minimum barcode length.
 */
package net.ixdavel.pellatia.features.repo

data class FeatureConfig(
    val customerId: String,
    val depotId: String,
    val textTourSearch: Boolean = true,
    val minBarcodeVerificationLength: Int? = null,
    val scanTourSearch: Boolean = true,
    val lockTourOrder: Boolean = false,
) {
    val hasMinBarcodeVerificationLength
        get() = minBarcodeVerificationLength != null
}

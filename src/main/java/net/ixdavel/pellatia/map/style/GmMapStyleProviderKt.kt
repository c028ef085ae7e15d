/*
 * Shared layer ids for reference and route line and symbol layers, exposed to Java on the class
 * GmMapStyleProviderKt.
 */
@file:JvmName("GmMapStyleProviderKt")

package net.ixdavel.pellatia.map.style

const val REFERENCE_LINE_LAYER_ID = "reference-line-layer"
const val REFERENCE_SYMBOL_LAYER_ID = "reference-symbol-layer"

const val REFERENCE_ROUTE_LINE_LAYER_ID = "reference-route-line-layer"
const val REFERENCE_ROUTE_SYMBOL_LAYER_ID = "reference-route-symbol-layer"

/*
 * Serializable holder of a customer name, a depot name and an API reference id, each optional.
 */
package net.ixdavel.pellatia.courier.depot.settings

import java.io.Serializable

data class DepotSettings(
    val customerName: String? = null,
    val depotName: String? = null,
    val apiReferenceId: String? = null,
) : Serializable

/*
 * Supplies a map of query parameter names to their values.
 */
package net.ixdavel.pellatia.android.base.connection

interface QueryParamProvider {
    fun getQueryParameters(): Map<String, String>
}

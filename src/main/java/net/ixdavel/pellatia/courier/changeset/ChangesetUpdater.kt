/*
 * Contract for applying a changeset string returned by the courier server.
 */
package net.ixdavel.pellatia.courier.changeset

interface ChangesetUpdater {
    fun updateChangeset(changeset: String)
}

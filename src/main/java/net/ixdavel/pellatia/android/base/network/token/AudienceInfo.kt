/*
 * Immutable value pairing a username with an audience name.
 */
package net.ixdavel.pellatia.android.base.network.token

data class AudienceInfo(
        val username: String,
        val audienceName: String
)

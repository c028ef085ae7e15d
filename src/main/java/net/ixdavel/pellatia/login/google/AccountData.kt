/*
 * Holds a Google account's id, ID token and optional profile details.
 */
package net.ixdavel.pellatia.login.google

import net.ixdavel.multiplatform.core.Serializable

data class AccountData(
        val id: String,
        val idToken: String,
        val displayName: String?,
        val profilePicture: String?) : Serializable

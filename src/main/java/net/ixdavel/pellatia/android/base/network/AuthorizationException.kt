/*
 * IOException subtype for authorization failures, so network callers can catch them.
 */
package net.ixdavel.pellatia.android.base.network

import java.io.IOException

open class AuthorizationException constructor(message: String) : IOException(message)

package net.ixdavel.multiplatform.navigation.routing.route.provider

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.request

/**
 * Puts the status, its description and the request URL into one line.
 */
private fun ClientRequestException.getFormattedMessage(): String {
    return "${response.status}] " + "${response.status.description} | ${response.request.url}"
}

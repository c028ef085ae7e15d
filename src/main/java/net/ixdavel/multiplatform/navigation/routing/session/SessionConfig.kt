/*
 * Exposes a URL and an instance id as read-only string settings.
 */
package net.ixdavel.multiplatform.navigation.routing.session

interface SessionConfig {
    val url: String
    val instanceId: String
}

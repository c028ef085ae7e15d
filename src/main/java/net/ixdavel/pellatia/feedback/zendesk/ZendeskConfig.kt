/*
 * Holds four immutable configuration strings and has no behaviour of its own.
 */
package net.ixdavel.pellatia.feedback.zendesk

class ZendeskConfig(
    val instanceId: String,
    val zendeskUrl: String,
    val applicationId: String,
    val clientId: String
) {
}

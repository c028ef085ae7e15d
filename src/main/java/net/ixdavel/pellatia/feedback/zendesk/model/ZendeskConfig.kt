/*
 * Holds the instance, application and client ids plus the URL of a Zendesk instance.
 */
package net.ixdavel.pellatia.feedback.zendesk.model

class ZendeskConfig(
    val instanceId: String,
    val zendeskUrl: String,
    val applicationId: String,
    val clientId: String
)

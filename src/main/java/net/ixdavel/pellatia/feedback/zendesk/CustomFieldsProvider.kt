/*
 * Supplies a nullable map of custom fields keyed by nullable Long ids.
 */
package net.ixdavel.pellatia.feedback.zendesk

interface CustomFieldsProvider {
    val customFields: Map<Long?, String?>?
}

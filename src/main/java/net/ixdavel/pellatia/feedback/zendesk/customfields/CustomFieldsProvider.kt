/*
 * Contract for sources of ticket custom fields, mapping field id to value.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields

interface CustomFieldsProvider {
    val customFields: Map<Long, String?>
}

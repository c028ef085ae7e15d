/*
 * Declares a nullable list of tag strings that an implementer exposes.
 */
package net.ixdavel.pellatia.feedback.zendesk

interface TagProvider {
    val tag: List<String>?
}

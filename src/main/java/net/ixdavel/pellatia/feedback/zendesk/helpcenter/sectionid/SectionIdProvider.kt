/*
 * Supplies the section ids whose articles the help center lists.
 */
package net.ixdavel.pellatia.feedback.zendesk.helpcenter.sectionid

interface SectionIdProvider {

    fun getSectionIds(): List<Long>
}

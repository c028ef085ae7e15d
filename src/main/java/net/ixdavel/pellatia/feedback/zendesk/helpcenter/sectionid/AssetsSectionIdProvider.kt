/*
 * Loads help center section ids from a resource bundle on the classpath, or returns an empty list
 * when the bundle or the key is missing.
 */
package net.ixdavel.pellatia.feedback.zendesk.helpcenter.sectionid

import java.util.MissingResourceException
import java.util.ResourceBundle

class AssetsSectionIdProvider : SectionIdProvider {

    companion object {
        private const val Z_SUITE_ZENDESK_SECTION_IDS = "assets/zendesk_section_ids"
    }

    override fun getSectionIds(): List<Long> {
        return try {
            val bundle =
                ResourceBundle.getBundle(Z_SUITE_ZENDESK_SECTION_IDS)

            // The value is split on semicolons, so "123;456" gives [123, 456]; an entry that is
            // not a number throws NumberFormatException, which is not caught here.
            bundle.getString("section.ids")
                .split(";")
                .map {
                    it.toLong()
                }
        } catch (e: MissingResourceException) {
            emptyList()
        }
    }
}

/*
 * Contract for opening the help center or one article, and for choosing the help center's display
 * language.
 */
package net.ixdavel.pellatia.feedback.zendesk.helpcenter

import java.util.Locale

interface HelpCenterHandler {

    fun showHelpCenter()

    fun showHelpCenterArticle(articleId: Long)

    fun setHelpCenterLanguage(locale: Locale)
}

/*
 * Opens the Zendesk help center or a single article on top of the current activity, and picks
 * which help center locale the SDK uses. Both show methods ask ContextProvider for an activity
 * context and do nothing when it returns null. Each one reads its UI config from
 * FeedbackConfigProvider at call time. The chosen locale is stored on the shared Support instance,
 * not in this class.
 */
package net.ixdavel.pellatia.feedback.zendesk.helpcenter

import android.content.Context
import java.util.Locale
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.feedback.zendesk.config.FeedbackConfigProvider
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.sectionid.SectionIdProvider
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

class ZendeskHelpCenterHandler(
    private val sectionIdProvider: SectionIdProvider,
    private val contextProvider: ContextProvider,
    private val feedbackConfigProvider: FeedbackConfigProvider
) : HelpCenterHandler {

    private companion object {
        /**
         * Only these device languages have their own help center content; any other language falls
         * back to en-150.
         */
        private val SUPPORTED_HELP_CENTER_LOCALES = arrayListOf(
            Locale.GERMAN,
            Locale("pl")
        )
        private const val EN_150 = "en-150"
    }

    override fun showHelpCenter() {
        contextProvider.getActivityContext()?.let { context ->
            HelpCenterActivity.builder()
                .withArticlesForSectionIds(sectionIdProvider.getSectionIds())
                .withShowConversationsMenuButton(false)
                .show(
                    context,
                    feedbackConfigProvider.getHelpCenterConfig()
                )
        }
    }

    override fun showHelpCenterArticle(articleId: Long) {
        contextProvider.getActivityContext()?.let { context ->
            ViewArticleActivity.builder(articleId)
                .show(
                    context,
                    feedbackConfigProvider.getHelpCenterConfig()
                )
        }
    }

    /**
     * English maps straight to en-150, and every other language goes through the supported list.
     * So de-AT gives German, pl gives Polish, and fr gives en-150.
     */
    override fun setHelpCenterLanguage(locale: Locale) {
        val helpCenterLocale = if (locale.language ==
            Locale.ENGLISH.language
        ) {
            Locale(EN_150)
        } else {
            getHelpCenterLocale(locale)
        }
        Support.INSTANCE.setHelpCenterLocaleOverride(helpCenterLocale)
    }

    private fun getHelpCenterLocale(deviceLocale: Locale): Locale {
        return SUPPORTED_HELP_CENTER_LOCALES.firstOrNull {
            it.language == deviceLocale.language
        } ?: Locale(EN_150)
    }
}

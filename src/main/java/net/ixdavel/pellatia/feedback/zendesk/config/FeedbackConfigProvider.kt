/*
 * Builds the Zendesk request configurations for the app's feedback entry points. Each public
 * method starts a fresh RequestActivity builder and sets a subject. It then fills the custom
 * fields from the injected factory for that entry point, adds the shared tag from the TagProvider,
 * and casts the builder's config to RequestConfiguration. The methods share no mutable state and
 * can be called in any order.
 */
package net.ixdavel.pellatia.feedback.zendesk.config

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.feedback.FeedbackHandler
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport
import net.ixdavel.pellatia.feedback.zendesk.TagProvider
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ClosureCustomFieldFactory
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.GeneralFeedbackCustomFieldFactory
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.MapFeedbackCustomFieldFactory
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ReportCustomFieldFactory
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestConfiguration

/**
 * Holds one custom-field factory per feedback kind plus a default one; the help-center ticket uses
 * the default factory rather than a dedicated one.
 */
class FeedbackConfigProvider(
    private val generalFeedbackCustomFieldFactory: GeneralFeedbackCustomFieldFactory,
    private val mapFeedbackCustomFieldFactory: MapFeedbackCustomFieldFactory,
    private val closureCustomFieldFactory: ClosureCustomFieldFactory,
    private val reportCustomFieldFactory: ReportCustomFieldFactory,
    private val defaultCustomFieldFactory: DefaultCustomFieldFactory,
    private val tagProvider: TagProvider,
) {
    /**
     * The cast throws ClassCastException if the builder's config is not a RequestConfiguration;
     * every method here ends with the same cast.
     */
    fun getUserFeedbackConfig(): RequestConfiguration =
        RequestActivity.builder()
            .withRequestSubject(USER_FEEDBACK)
            .withCustomFields(generalFeedbackCustomFieldFactory.create())
            .withTags(tagProvider.tag)
            .config() as RequestConfiguration

    fun getHelpCenterConfig(): RequestConfiguration =
        RequestActivity.builder()
            .withRequestSubject(HELP_CENTER_TICKET)
            .withCustomFields(defaultCustomFieldFactory.create())
            .withTags(tagProvider.tag)
            .config() as RequestConfiguration

    /**
     * mapCenter is handed unchanged to the map factory, which turns it into custom fields.
     */
    fun getMapFeedbackConfig(mapCenter: LatLng): RequestConfiguration =
        RequestActivity.builder()
            .withRequestSubject(MAP_FEEDBACK)
            .withCustomFields(mapFeedbackCustomFieldFactory.create(mapCenter))
            .withTags(tagProvider.tag)
            .config() as RequestConfiguration

    fun getClosuresConfig(closureReport: ClosureReport): RequestConfiguration =
        RequestActivity.builder()
            .withRequestSubject(CLOSURES)
            .withCustomFields(closureCustomFieldFactory.create(closureReport))
            .withTags(tagProvider.tag)
            .config() as RequestConfiguration

    /**
     * Unlike the other methods, the subject comes from the report itself rather than from a
     * constant, so the caller decides it.
     */
    fun getLaneAndTurnCommandConfig(report: FeedbackHandler.Report): RequestConfiguration =
        RequestActivity.builder()
            .withRequestSubject(report.subject)
            .withCustomFields(reportCustomFieldFactory.create(report))
            .withTags(tagProvider.tag)
            .config() as RequestConfiguration

    /**
     * Subject strings for the tickets with a fixed subject; they are private, so only this class
     * reads them.
     */
    private companion object {

        @Deprecated("Use [FeedbackHandler] instead.")
        const val USER_FEEDBACK = "User Feedback"

        @Deprecated("Use [FeedbackHandler] instead.")
        const val HELP_CENTER_TICKET = "Help Center Feedback"

        @Deprecated("Use [FeedbackHandler] instead.")
        const val MAP_FEEDBACK = "Map Feedback"

        @Deprecated("Use [FeedbackHandler] instead.")
        const val CLOSURES = "Mobile Closures"
    }
}

/*
 * Wraps the Zendesk Support SDK to send feedback tickets and read them back as map locations.
 * Construction initialises the core SDK, sets an anonymous identity and caches a request provider
 * and an upload provider, the only mutable state, which every public method reads. An uploaded
 * attachment's token is passed to createTicketWithAttachment, which files a request carrying it.
 * checkForTicketUpdates yields RequestUpdates, which getAllTicketLocations then needs to mark each
 * located ticket as read or unread.
 */
package net.ixdavel.pellatia.feedback.zendesk.client

import android.content.DialogInterface

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import com.zendesk.util.MimeUtils

import java.io.File

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocation
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.CustomFieldFactory
import net.ixdavel.pellatia.feedback.zendesk.model.ZendeskConfig

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.RequestUpdates
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse
import zendesk.support.request.RequestConfiguration

class ZendeskClient(
        private val contextProvider: ContextProvider,
        private val zendeskConfig : ZendeskConfig
) {
    /**
     * Exact subject strings that convertSubjectToEnum compares ticket subjects against.
     */
    private companion object {
        @Deprecated("Can be removed after all tickets are converted to UISuggestion type of tickets")
        const val INCORRECT_LANE_ASSIST = "Incorrect Lane Assist"
        @Deprecated("Can be removed after all tickets are converted to UISuggestion type of tickets")
        const val INCORRECT_TURN_COMMAND = "Incorrect Turn Command"
    }

    /**
     * Assigned only in initSupportSdk and stays null if setup threw or the Support provider did
     * not load.
     */
    private var requestProvider: RequestProvider? = null
    private var uploadProvider: UploadProvider? = null

    /**
     * Any failure during setup is only reported; the providers then stay null. An attachment upload
     * then fails through its callback, ticket creation only dismisses its dialog, and the other
     * public methods silently do nothing.
     */
    init {
        try {
            initSupportSdk()
        } catch (e: Exception) {
            GMAnalytics.postError(e)
        }
    }

    private fun initSupportSdk() {
        // Runs first because Support.INSTANCE.init below is handed this initialised core instance.
        Zendesk.INSTANCE.init(
                contextProvider.applicationContext,
                zendeskConfig.zendeskUrl,
                zendeskConfig.applicationId,
                zendeskConfig.clientId
        )

        applyIdentity()

        Support.INSTANCE.init(Zendesk.INSTANCE)
        val provider = Support.INSTANCE.provider()

        // providers can be null if Support provider fails to load
        if (provider != null) {
            requestProvider = provider.requestProvider()
            uploadProvider = provider.uploadProvider()
        } else {
            GMLog.e("Zendesk provider failed to load")
        }
    }

    private fun applyIdentity() {
        // The identity comes from the config's instanceId, not from any user data.
        val identity = AnonymousIdentity.Builder()
                .withNameIdentifier(zendeskConfig.instanceId)
                .build()

        Zendesk.INSTANCE.setIdentity(identity)
    }

    fun uploadAttachment(file: File, callback: ZendeskCallback<UploadResponse>) {
        // Without an upload provider the caller learns of the failure through onError.
        if (uploadProvider == null) {
            GMLog.e("Zendesk upload provider is not available")
            callback.onError(null)
            return
        }
        // The file's own name serves both as the upload name and as the source of its MIME type.
        uploadProvider?.uploadAttachment(file.name, file, getMimeTypeByFilename(file.name), callback)
    }

    private fun getMimeTypeByFilename(filename: String): String {
        // The text after the last dot is the extension: "log.json" gives "json" and maps to
        // application/json, "trace.txt" passes "txt" to MimeUtils, and a name with no dot passes
        // the whole name.
        return when (filename.split(".").last()) {
            "json" -> "application/json" // json is mapped explicitly instead of guessed
            else -> MimeUtils.guessMimeTypeFromExtension(filename.split(".").last())
        }
    }

    // The progress dialog is dismissed here once the request finishes
    fun createTicketWithAttachment(
            requestConfig: RequestConfiguration,
            token: String,
            message: String,
            progressDialog: DialogInterface?,
            callback: (Request) -> Unit
    ) {
        // Subject, custom fields and tags come from the configuration, the message becomes the
        // description, and the token is the only attachment.
        val createRequest = CreateRequest()
        createRequest.subject = requestConfig.requestSubject
        createRequest.attachments = mutableListOf(token)
        createRequest.description = message
        createRequest.customFields = requestConfig.customFields
        createRequest.tags = requestConfig.tags

        // With no request provider, the dialog is dismissed and the callback is not invoked.
        if (requestProvider == null) {
            progressDialog?.dismiss()
            GMLog.e("Zendesk request provider is not available")
            return
        }
        requestProvider?.createRequest(createRequest, object : ZendeskCallback<Request>() {
            override fun onSuccess(request: Request) {
                progressDialog?.dismiss()
                callback(request)
            }

            // A failed request only logs; the caller's callback runs on success alone.
            override fun onError(error: ErrorResponse?) {
                progressDialog?.dismiss()
                GMLog.e(error?.reason ?: "no error message")
            }
        })
    }

    fun checkForTicketUpdates(callback: ZendeskCallback<RequestUpdates>) {
        // With no request provider nothing is sent and the callback is never called.
        requestProvider?.getUpdatesForDevice(callback)
    }

    fun getAllTicketLocations(requestUpdates: RequestUpdates, callback: (List<TicketLocation>) -> Unit) {
        requestProvider?.getAllRequests(object : ZendeskCallback<List<Request>>() {
            override fun onSuccess(result: List<Request>?) {
                // A null result list ends here without calling the callback.
                result?.let {
                    callback(convertToTicketLocations(it, requestUpdates))
                }
            }

            override fun onError(error: ErrorResponse?) {
                GMLog.e(error?.reason ?: "no error message")
            }
        })
    }

    private fun convertToTicketLocations(requests: List<Request>, requestUpdates: RequestUpdates): List<TicketLocation> {
        // Only requests that have the marker-location custom field are kept. For example, id "42"
        // with value "52.5,13.4" and subject "Mobile Closures" becomes a CLOSURE location at 52.5,
        // 13.4.
        return requests.filter {
            // Include only requests that contain location data and remove everything else
            it.customFields?.any { field -> field.id == CustomFieldFactory.CUSTOM_FIELD_ID_MARKER_LOCATION } == true
        }.mapNotNull {
            // Log error and omit a request that is not compliant
            try {
                // A missing id, missing value, unparsable number or unknown subject throws inside
                // this block, so only that one request is dropped.
                TicketLocation(
                        it.id ?: throw IllegalStateException("Request id must not be null"),
                        convertStringToLocation(
                                it.customFields?.firstOrNull { field ->
                            field.id == CustomFieldFactory.CUSTOM_FIELD_ID_MARKER_LOCATION
                        }?.valueString ?: throw Exception("LatLng could not be parsed from custom field")),
                        requestUpdates.isRequestUnread(it.id),
                        convertSubjectToEnum(it.subject)
                )
            } catch (e: Exception) {
                GMLog.e(e.toString())
                null
            }
        }
    }

    private fun convertSubjectToEnum(subject: String?): TicketLocation.Type {
        // The match is exact and case-sensitive; a null or unlisted subject throws, and the
        // caller's catch then skips that request.
        return when(subject) {
            INCORRECT_LANE_ASSIST -> TicketLocation.Type.INCORRECT_LANE_ASSIST
            INCORRECT_TURN_COMMAND -> TicketLocation.Type.INCORRECT_TURN_COMMAND
            "Mobile Closures" -> TicketLocation.Type.CLOSURE
            else -> throw Exception("Provided ticket subject couldn't be converted to proper enum type")
        }
    }

    private fun convertStringToLocation(locationAsString: String): LatLng {
        // Only the first and last comma-separated parts are used: "52.5,13.4" gives 52.5 and 13.4,
        // a value with no comma uses the same number for both, and middle parts are ignored.
        val latLngList = locationAsString.split(",", ignoreCase = true)
        return LatLng(latLngList.first().toDouble(), latLngList.last().toDouble())
    }

    /**
     * Gets a ticket from its zendesk id
     */
    fun getTicket(ticketId: String, callback: ZendeskCallback<Request>) {
        // Like the other reads, this does nothing if the request provider is null.
        requestProvider?.getRequest(ticketId, callback)
    }
}

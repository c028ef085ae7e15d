/*
 * Holds, in a companion object, the string keys that name job data values. The interface has no
 * members of its own.
 */
package net.ixdavel.pellatia.courier.model

interface JobDataProperties {
    companion object {
        const val REGION = "REGION"
        const val BUCKET = "BUCKET"
        const val CLIENT_ID = "CLIENTID"

        const val SENDER_NAME = "SENDERNAME"
        const val SENDER_COMPANY = "SENDERCOMPANY"
        const val RECIPIENT_NAME = "RECIPIENTNAME"
        const val SENDER_PHONE = "SENDERPHONE"
        const val RECIPIENT_PHONE = "RECIPIENTPHONE"

        /**
         * Every other key is its constant's name without underscores, but TYPE maps to
         * PACKAGETYPE.
         */
        const val TYPE = "PACKAGETYPE"
        const val INFO = "INFO"
        const val TER = "TER"

        const val SHIPMENT_NUMBER = "SHIPMENTNUMBER"
    }
}

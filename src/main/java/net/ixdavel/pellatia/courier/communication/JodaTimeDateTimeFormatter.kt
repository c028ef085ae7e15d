/*
 * Converts between ISO-8601 text and epoch milliseconds using Joda-Time. It logs failures and
 * returns 0 or an empty string instead of throwing.
 */
package net.ixdavel.pellatia.courier.communication

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter

import org.joda.time.format.ISODateTimeFormat

class JodaTimeDateTimeFormatter : DateTimeFormatter {

    private var parser = ISODateTimeFormat.dateTimeParser()
    private var dateTimeFormatter = ISODateTimeFormat.dateTime()

    override fun convert(date: String): Long {
        return try {
            parser.parseMillis(date)
        } catch (exception: Exception) {
            GMLog.e(exception)
            // 0 is also the epoch instant, so this value matches a real timestamp at the epoch.
            0
        }
    }

    override fun convert(date: Long): String {
        return try {
            dateTimeFormatter.print(date)
        } catch (e: Exception) {
            GMLog.e(e)
            ""
        }
    }
}

/*
 * Converts date text to a Long and back.
 */
package net.ixdavel.pellatia.courier.communication.converter

interface DateTimeFormatter {
    fun convert(date: String): Long
    fun convert(date: Long): String
}

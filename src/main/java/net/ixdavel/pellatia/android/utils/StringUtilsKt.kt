/*
 * Cuts a too-long string, e.g. "abcdef" with 3 gives "abc...".
 */
package net.ixdavel.pellatia.android.utils

fun String.ellipsize(maxLength: Int) = takeIf {
    length > maxLength
}?.take(maxLength)?.plus("...") ?: this

/*
 * Declares an interface that supplies optional language and region codes.
 */
package net.ixdavel.multiplatform.navigation.ui.locale

interface LanguageProvider {
    fun getLanguageCode(): String?
    fun getRegionCode(): String?
}

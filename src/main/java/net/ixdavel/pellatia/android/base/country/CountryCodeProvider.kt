/*
 * Contract for supplying a country code string to callers.
 */
package net.ixdavel.pellatia.android.base.country

interface CountryCodeProvider {
    val countryCode: String
}

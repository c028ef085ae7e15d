/*
 * Holds two string constants, Login and Billing, under one object.
 */
package net.ixdavel.pellatia.account

object AnalyticsConstants {

    const val Login = "Login"
    const val Billing = "Billing"
}

/*
 * Exposes the current account data, or null when none exists.
 */
package net.ixdavel.pellatia.login.google

interface AccountInfoProvider {
    val accountData: AccountData?
}

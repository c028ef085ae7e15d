/*
 * Declares one method that returns a type identifier as a string.
 */
package net.ixdavel.pellatia.navigation.ui

interface SecondaryInfoTypeProvider {

    fun getType(): String
}

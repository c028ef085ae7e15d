/*
 * Declares an empty interface with no members.
 */
package net.ixdavel.pellatia.navigation.emergencylane.growl

interface EmergencyLaneGrowlProvider

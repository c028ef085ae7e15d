/*
 * A marker interface with no members, implemented by the average speed repository.
 */
package net.ixdavel.pellatia.navigation.statistics

interface SpeedStatisticsRepository

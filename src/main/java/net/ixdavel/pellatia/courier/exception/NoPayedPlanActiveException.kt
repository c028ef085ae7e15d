/*
 * Extends plain Exception, so CourierException's class-name message fallback does not apply here.
 */
package net.ixdavel.pellatia.courier.exception

class NoPayedPlanActiveException(message: String?) : Exception(message)

/*
 * Reports an exceeded stop limit, and exposes its message as string.
 */
package net.ixdavel.pellatia.courier.exception

class StopLimitExceededException(
    val string: String? = "Stop limit exceeded"
) : CourierException(string)

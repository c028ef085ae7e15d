package net.ixdavel.pellatia.courier.exception

/**
 * An explicit null message yields the class name instead of this default.
 */
class CredentialsDeprecatedException(
    message: String? = "Currently used credentials are deprecated"
) : CourierException(message)

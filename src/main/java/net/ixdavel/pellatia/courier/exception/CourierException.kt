package net.ixdavel.pellatia.courier.exception

/**
 * Exception class for inner client exceptions
 */
open class CourierException : Exception {
    constructor(message: String, exception: Exception) : super(message, exception)
    constructor(message: String?) : super(message)
    constructor(exception: Exception?) : super(exception)

    // Falls back to the class name when no message is set
    override val message: String
        get() = if (super.message == null || super.message!!.isEmpty()) this.javaClass.simpleName else super.message!!

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances compatible while the class fields
         * stay unchanged.
         */
        private const val serialVersionUID = 1L
    }
}

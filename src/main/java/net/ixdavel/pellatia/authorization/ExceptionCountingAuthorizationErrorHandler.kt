/*
 * Counts authorization-type failures reported by the tour repository and notifies the listener
 * once enough arrive close together.
 */
package net.ixdavel.pellatia.authorization

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.network.AuthorizationException
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.exception.CredentialsDeprecatedException

/**
 * Keeps track of all appearences of an CredentialsDeprecatedException or AuthorizationException.
 * If it happens [MAX_EXCEPTION_COUNT] times in a row it indicates that there is something wrong and
 * this class inform its [Listener].
 */
class ExceptionCountingAuthorizationErrorHandler(
    private val tourRepository: TourRepository
) : AuthorizationErrorHandler {
    companion object {
        const val MAX_EXCEPTION_COUNT = 3
        /**
         * The window is measured between consecutive counted exceptions, not from the first one.
         */
        val MAX_TIME_BETWEEN_EXCEPTIONS = Duration.fromSeconds(30)
    }

    override var listener: AuthorizationErrorHandler.Listener? = null
    private var exceptionCount = 0
    /**
     * A value of 0 means no exception has been seen yet.
     */
    private var lastException: Long = 0

    init {
        // Subscribes at construction, so counting starts as soon as the handler exists. Other
        // exception types are ignored and leave the count untouched.
        tourRepository.onTourUpdateFailed.add {
            if (isValidException(it)) {
                handleCredentialsDeprecatedException()
            }
        }
    }

    private fun isValidException(e: Exception): Boolean {
        return (e is CredentialsDeprecatedException) || (e is AuthorizationException)
    }

    /**
     * Trace: failures at 0, 10 and 20 s give counts 1, 2 and 3, and the third notifies the
     * listener and resets. Failures at 0 and 40 s: the second exceeds the 30 s gap and resets the
     * count to 0.
     */
    private fun handleCredentialsDeprecatedException() {
        exceptionCount++
        GMLog.d("AuthorizationExceptions triggered " + exceptionCount + "/" + MAX_EXCEPTION_COUNT)
        if (isExceptionInTimeFrame()) {
            if (maxExceptionLimitReached()) {
                GMLog.d("Too many AuthorizationExceptions")
                listener?.onMaxAmountOfAuthorizationErrorsReached()
                reset()
            }
        } else {
            reset()
        }
        // The timestamp is updated after every counted failure, including ones that reset, so the
        // next gap is measured from this one.
        lastException = System.currentTimeMillis()
    }

    private fun maxExceptionLimitReached(): Boolean {
        return exceptionCount >= MAX_EXCEPTION_COUNT
    }

    private fun isExceptionInTimeFrame(): Boolean {
        // The very first exception always counts as inside the window.
        return (lastException == 0L ||
                System.currentTimeMillis() - lastException < MAX_TIME_BETWEEN_EXCEPTIONS.inWholeMilliseconds())
    }

    private fun reset() {
        GMLog.d("Resetting exception count")
        exceptionCount = 0
    }
}

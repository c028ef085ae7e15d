/*
 * Turns a Retrofit response into an exception or lets it pass. Some HTTP status codes map straight
 * to exception types. Any other non-2xx response has its error body parsed as JSON into
 * ErrorResponseDto, and its errorCode picks the exception. Responses that are successful and not
 * in the list return normally.
 */
package net.ixdavel.pellatia.courier.communication

import com.google.gson.Gson

import java.io.IOException

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.TooManyRequestsException
import net.ixdavel.pellatia.courier.communication.dto.ErrorResponseDto
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.CredentialsDeprecatedException
import net.ixdavel.pellatia.courier.exception.NoPayedPlanActiveException
import net.ixdavel.pellatia.courier.exception.StopLimitExceededException
import net.ixdavel.pellatia.courier.exception.TourNotFoundException

import retrofit2.Response

/**
 * The Gson instance is used only to parse error bodies.
 */
class ExceptionHandlingStatusCodeValidator(
    private val gson: Gson
) : RetrofitCourierClient.StatusCodeValidator {

    /**
     * Example: an HTTP 500 whose body has errorCode 204 ends in StopLimitExceededException, while
     * an HTTP 417 throws the same type before the body is read.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun checkStatusCode(response: Response<*>) {

        // Handle specific HTTP status codes with custom exceptions
        when (response.code()) {
            // The HTTP status codes listed here are matched first, so their error body is never
            // parsed.
            401 -> throw CredentialsDeprecatedException(response.message())
            402 -> throw NoPayedPlanActiveException(response.message())
            404 -> throw TourNotFoundException(response.message())
            417 -> throw StopLimitExceededException(response.message())
            429 -> throw TooManyRequestsException(response.message())
        }

        // Check if the status code indicates success (200-299)
        if (!response.isSuccessful) {
            // The mapped exceptions are only created inside the try and thrown after it. The catch
            // therefore sees only failures to read or parse the body, such as a missing body or
            // invalid JSON.
            val error = try {
                // string() reads the error body; an OkHttp body can be consumed only once.
                val errorResponseDtoBody = response.errorBody()!!.string()
                val errorResponseDto =
                    gson.fromJson(errorResponseDtoBody, ErrorResponseDto::class.java)

                // These are codes from the JSON body, not HTTP statuses; 201 here means a missing
                // tour, not HTTP Created.
                when (errorResponseDto.errorCode) {
                    1 -> CredentialsDeprecatedException(errorResponseDto.description)
                    204 -> StopLimitExceededException(errorResponseDto.description)
                    205 -> NoPayedPlanActiveException(errorResponseDto.description)
                    201 -> TourNotFoundException(errorResponseDto.description)
                    else -> CourierException(errorResponseDto.description)
                }
            } catch (e: Exception) {
                // The log line prefers the HTTP message, then the body, then fixed text. The parse
                // failure is then rethrown unchanged.
                GMLog.e(response.message() ?: response.body()?.toString() ?: "No error message")
                // The error body could not be parsed -> the original exception is rethrown
                throw e
            }

            // Throw the exception mapped from the error body
            throw error
        }
    }
}

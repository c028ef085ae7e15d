/*
 * Retrofit endpoint that posts a closure report; the returned Call sends nothing until it is
 * executed.
 */
package net.ixdavel.pellatia.feedback.closures.communication

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ClosureReportClient {
    @POST("/v1/feedback/closure")
    fun sendClosure(@Body closureReportDto: ClosureReportDto): Call<Void>
}

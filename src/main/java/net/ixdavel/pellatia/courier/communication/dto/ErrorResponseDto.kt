/*
 * Holds an error reply. All fields are nullable, and a nested detail can carry its own code and
 * message.
 */
package net.ixdavel.pellatia.courier.communication.dto

data class ErrorResponseDto(
    val description: String?,
    val cause: String?,
    val detail: Detail?,
    val errorCode: Int?
) {
    data class Detail(
        val errorCode: Int?,
        val msg: String?
    )
}

/*
 * Plumbing shared by the HTTP stand-ins (courier API, backend, routing server, Google geocoding):
 * reads a request from the JDK's HttpServer (query, headers, body, gzip), hands it to the stand-in
 * and writes its JSON answer.
 */
package net.ixdavel.pellatia.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.util.zip.GZIPInputStream

class StubRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val body: ByteArray
) {
    fun header(name: String): String? = headers[name.lowercase()]

    val text: String get() = String(body, Charsets.UTF_8)

    /** The JSON body; an empty body reads as an empty object. */
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    fun param(name: String): String = query[name] ?: throw StubException(400, "missing parameter $name")
}

class StubResponse(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

class StubException(val status: Int, message: String) : Exception(message)

abstract class StubHttpHandler : HttpHandler {

    abstract fun handle(request: StubRequest): StubResponse

    override fun handle(exchange: HttpExchange) {
        val response = try {
            handle(read(exchange))
        } catch (e: StubException) {
            error(e.status, e.message ?: "")
        } catch (e: Exception) {
            error(400, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.use { it.write(response.body) }
    }

    private fun read(exchange: HttpExchange): StubRequest {
        val raw = exchange.requestBody.use { it.readBytes() }
        val gzip = exchange.requestHeaders.getFirst("Content-Encoding")?.contains("gzip") == true
        val body = if (gzip && raw.isNotEmpty()) GZIPInputStream(raw.inputStream()).use { it.readBytes() } else raw
        val query = exchange.requestURI.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val key = it.substringBefore("=")
            decode(key) to decode(it.substringAfter("=", ""))
        } ?: emptyMap()
        // Only the first value of a repeated header is kept here, whereas the Headers of an
        // HttpExchange hold every value given under a name.
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        return StubRequest(exchange.requestMethod, exchange.requestURI.path, query, headers, body)
    }

    private fun decode(value: String) = URLDecoder.decode(value, "UTF-8")

    companion object {
        /** Nulls are written out: the Kotlin-serialization readers need every declared key. */
        val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        fun json(value: Any?, status: Int = 200) =
            StubResponse(status, gson.toJson(value ?: JsonNull.INSTANCE).toByteArray(Charsets.UTF_8))

        fun empty(status: Int = 200) = StubResponse(status, ByteArray(0))

        fun error(status: Int, description: String, errorCode: Int? = null) = json(
            mapOf("description" to description, "cause" to null, "detail" to null, "errorCode" to errorCode),
            status
        )

        fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

        fun JsonObject.double(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.asDouble

        fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeUnless { it.isJsonNull }?.asJsonObject

        fun JsonObject.strings(name: String): List<String> =
            get(name)?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString } ?: emptyList()

        fun JsonElement.objects(): List<JsonObject> =
            if (isJsonNull) emptyList() else asJsonArray.map { it.asJsonObject }
    }
}

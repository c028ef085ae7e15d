/*
 * Converts values typed as Any to and from single JSON primitives by delegating to the
 * JsonPrimitive serializer both ways. Decoding keeps quoted content as a String and parses
 * unquoted content, while encoding wraps numbers, booleans and strings, passes primitives through
 * and throws for any other type.
 */
package net.ixdavel.multiplatform.navigation.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

class AnySerializer : KSerializer<Any> {

    private val delegateSerializer = JsonPrimitive.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): Any {
        val primitive =
            decoder.decodeSerializableValue(JsonPrimitive.serializer())
        return primitive.toAnyValue()
    }

    private fun JsonPrimitive.toAnyValue(): Any {
        val value = content

        // Quoted content stays text, so "42" decodes to the String 42, not to a number.
        if (isString) return value

        return when {
            // Matched case-insensitively, so TRUE and False are accepted too.
            value.toString().equals("true", true) -> true
            value.toString().equals("false", true) -> false
            // The narrowest type wins: 42 gives Int, 3000000000 overflows Int and gives Long, and
            // 1.5 gives Double.
            value.toString().toIntOrNull() != null -> value.toString().toInt()
            value.toString().toLongOrNull() != null -> value.toString().toLong()
            value.toString().toDoubleOrNull() != null -> value.toString().toDouble()
            else -> throw Exception("Failed to deserialize $value")
        }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        return encoder.encodeSerializableValue(
            JsonPrimitive.serializer(),
            value.toJsonPrimitive()
        )
    }

    private fun Any?.toJsonPrimitive(): JsonPrimitive {
        return when (this) {
            null -> JsonNull
            is Number -> JsonPrimitive(this)
            is Boolean -> JsonPrimitive(this)
            is String -> JsonPrimitive(this)
            is JsonPrimitive -> this
            else -> throw Exception("failed to serialize ${this::class}")
        }
    }
}

/*
 * Converts a JsonArray by delegating to a list serializer over ElementSerializer, then wraps
 * decoded elements back into a JsonArray. Each call first hands the decoder or encoder to a verify
 * function. The descriptor copies the list descriptor's shape but reports the JSON array's serial
 * name.
 */
package app.sdk

import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.builtins.ListSerializer as listSerializer
import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor
import kotlinx.serialization.encoding.Decoder as ValueDecoder
import kotlinx.serialization.encoding.Encoder as ValueEncoder
import kotlinx.serialization.json.JsonArray as JsonArrayElement

object WrappedListSerializer : ValueSerializer<JsonArrayElement> {
    override val descriptor: TypeDescriptor = WrappedListDescriptor

    override fun deserialize(decoder: ValueDecoder): JsonArrayElement {
        verifyJsonDecoder(decoder)
        // The decoded list is wrapped as-is, so the element order of the input is kept.
        return JsonArrayElement(listSerializer(ElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: ValueEncoder, value: JsonArrayElement) {
        verifyJsonEncoder(encoder)
        listSerializer(ElementSerializer).serialize(encoder, value)
    }

    // Same shape as the list descriptor, reported under the JSON array's serial name.
    private object WrappedListDescriptor : TypeDescriptor by listSerializer(ElementSerializer).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonArray"
    }

}

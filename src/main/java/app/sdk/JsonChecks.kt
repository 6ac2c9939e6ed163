package app.sdk

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

/** The serializer of a JSON array's elements. */
internal val ElementSerializer = JsonElement.serializer()

/** JSON elements can be read only by the JSON format. */
internal fun verifyJsonDecoder(decoder: Decoder) {
    check(decoder is JsonDecoder) { "This serializer can be used only with Json format. Expected Decoder to be JsonDecoder, got ${decoder::class}" }
}

/** JSON elements can be written only by the JSON format. */
internal fun verifyJsonEncoder(encoder: Encoder) {
    check(encoder is JsonEncoder) { "This serializer can be used only with Json format. Expected Encoder to be JsonEncoder, got ${encoder::class}" }
}

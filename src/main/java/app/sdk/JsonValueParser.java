package app.sdk;

import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Parses one value of an animation's JSON, scaled by the screen density. */
public interface JsonValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}

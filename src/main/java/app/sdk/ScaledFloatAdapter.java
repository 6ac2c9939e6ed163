/*
 * Parses a JSON number and scales it, through one shared instance.
 */
package app.sdk;

import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ScaledFloatAdapter implements JsonValueParser<Float> {

    public static final ScaledFloatAdapter INSTANCE = new ScaledFloatAdapter();

    private ScaledFloatAdapter() {
    }

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        // Multiplies the read value by scale, e.g. 2.5 with scale 2 gives 5.0.
        return JsonParseUtils.readFloat(reader) * scale;
    }
}

/*
 * Stateless singleton parser that reads a PointF from a Lottie JSON reader, delegating to
 * JsonParseUtils.readPoint with the given scale.
 */
package app.sdk;

import android.graphics.PointF;

import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class PointFParser implements JsonValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return JsonParseUtils.readPoint(reader, scale);
    }
}

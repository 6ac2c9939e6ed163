package app.sdk;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements JsonValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonTokenReader reader, float scale) throws IOException {
        return JsonParseUtils.readPoint(reader, scale);
    }
}

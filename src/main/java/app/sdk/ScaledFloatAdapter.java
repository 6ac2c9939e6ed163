package app.sdk;

import java.io.IOException;

public class ScaledFloatAdapter implements ValueParser<Float> {

    public static final ScaledFloatAdapter INSTANCE = new ScaledFloatAdapter();

    private ScaledFloatAdapter() {
    }

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return JsonUtils.readFloat(reader) * scale;
    }
}

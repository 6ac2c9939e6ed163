/*
 * Turns Lottie's JSON tokens into floats and scaled PointF values: readPoint chooses a branch by
 * the kind of the next token, and for the object form it calls readFloat for x and for y, so a
 * coordinate may itself be an array whose first number is taken. When a method returns normally it
 * has consumed one whole JSON value, so the reader stands at the next value.
 */
package app.sdk;

import android.graphics.PointF;

import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Reads numbers and points of an animation's JSON, in the forms Lottie writes them. */
final class JsonParseUtils {
    /**
     * selectName gives 0 for "x", 1 for "y" and -1 for any other name, which are the cases the
     * switch below branches on.
     */
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    private JsonParseUtils() {
    }

    /** A number, or the first number of an array. */
    static float readFloat(JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        // The rest of the array must be drained before endArray can close it, so [3, 4, 5] yields
        // 3.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }

    /** A point written as [x, y], as {"x": .., "y": ..} or as one number for both. */
    static PointF readPoint(JsonReader reader, float scale) throws IOException {
        float x = 0f;
        float y = 0f;
        switch (reader.peek()) {
            case NUMBER:
                // A lone number such as 2 gives the point (2, 2) before scaling.
                x = y = (float) reader.nextDouble();
                break;
            case BEGIN_ARRAY:
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                // Extra entries are skipped, so [1, 2, 3] gives (1, 2).
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                break;
            case BEGIN_OBJECT:
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.selectName(POINT_NAMES)) {
                        case 0:
                            x = readFloat(reader);
                            break;
                        case 1:
                            y = readFloat(reader);
                            break;
                        // An unknown name is skipped with its value, which keeps the reader
                        // aligned; a missing x or y stays 0.
                        default:
                            reader.skipName();
                            reader.skipValue();
                    }
                }
                reader.endObject();
                break;
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
        // Every form is scaled, so {"x": 2, "y": 3} with scale 1.5 gives (3, 4.5).
        return new PointF(x * scale, y * scale);
    }
}

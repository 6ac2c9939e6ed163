/*
 * Serializes an Object array as a JSON array for json-smart, writing the style's opener, then each
 * element through JSONValue with a separator before every element but the first, then the closer;
 * an empty array yields only opener and closer.
 */
package app.sdk;

import java.io.IOException;

import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;
import net.minidev.json.reader.JsonWriterI;

public class ArrayWriter implements JsonWriterI<Object> {
    @Override
    public <E> void writeJSONString(E value, Appendable stringWriter, JSONStyle jsonWriteOptions) throws IOException {
        jsonWriteOptions.arrayStart(stringWriter);
        // Throws ClassCastException if the value is not an Object array, for example an int[].
        Object[] values = (Object[]) value;
        boolean started = false;
        for (Object element : values) {
            if (started) {
                jsonWriteOptions.arrayNextElm(stringWriter);
            } else {
                started = true;
            }
            JSONValue.writeJSONString(element, stringWriter, jsonWriteOptions);
        }
        jsonWriteOptions.arrayStop(stringWriter);
    }
}

package app.sdk;

import java.io.IOException;

public class ArrayWriter implements ValueWriter<Object> {
    @Override
    public <E> void writeArray(E value, Appendable stringWriter, JsonWriteOptions jsonWriteOptions) throws IOException {
        jsonWriteOptions.beginArray(stringWriter);
        // The value must be an Object array, because primitive arrays fail this cast.
        Object[] values = (Object[]) value;
        // Commas go only between elements, so an empty array writes just the brackets.
        boolean started = false;
        for (Object element : values) {
            if (started) {
                jsonWriteOptions.writeComma(stringWriter);
            } else {
                started = true;
            }
            JsonStringifier.writeValue(element, stringWriter, jsonWriteOptions);
        }
        jsonWriteOptions.endArray(stringWriter);
    }
}

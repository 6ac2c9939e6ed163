/*
 * Contract for turning objects into JSON text and parsing JSON back into a given reflective Type.
 */
package app.sdk;

import java.lang.reflect.Type;

public interface JsonConverter {
    String toJson(Object object);

    <T> T fromJson(String json, Type type) throws Exception;
}

/*
 * A Retrofit converter factory for JSONObject and String answer bodies and for JSONObject request
 * bodies. For any other type it returns null, which lets Retrofit try the next factory.
 */
package app.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON bodies of the messaging SDK's requests and answers as org.json objects; HTML answers as text.
 */
public final class ResponseConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == JSONObject.class) {
            return body -> {
                String text = body.string();
                try {
                    // An empty body parses as an empty object, so an empty answer is not an error.
                    return new JSONObject(text.isEmpty() ? "{}" : text);
                } catch (JSONException e) {
                    // Malformed JSON becomes an IOException that carries the body text, the
                    // failure type Retrofit converters report.
                    throw new IOException("Not JSON: " + text, e);
                }
            };
        }
        if (type == String.class) {
            return ResponseBody::string;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == JSONObject.class) {
            // The object is sent as its JSON text with a UTF-8 charset.
            return value -> RequestBody.create(JSON, value.toString());
        }
        return null;
    }
}

/*
 * Converts between error payloads and RaiseErrors: raw JSON strings, HTTP error bodies, plain text
 * and throwables go in, and JSON:API strings or display messages come out. Parsing routes through
 * getString to unwrap data.attributes, then through parseError. Serialization uses
 * ResourceConverter on RaiseErrors and Error. Failures are swallowed and reported as null rather
 * than thrown, except in getErrorMessage.
 */
package com.dorronor.andraise.apiv2.model.error;

import android.content.res.Resources;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.RetrofitException;

import java.io.IOException;
import java.io.InputStream;

import app.sdk.Logger3;
import app.sdk.StringUtils3;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class RaiseErrorUtil {

  /**
   * Accepts an object or an array. If the object has "data", only data.attributes is parsed.
   * Returns null when there is nothing to parse or the parse fails.
   */
  public static RaiseErrors convertJSONStringToRaiseError(final String errorString) {
    RaiseErrors httpError = null;
    String jsonData = null;
    ObjectMapper mapper = new ObjectMapper();
    try {
      // An object is tried first; if the text is not an object, the array branch below runs.
      JSONObject jsonObject = new JSONObject(errorString);
      jsonData = getString(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
      try {
        JSONArray jsArray = new JSONArray(errorString);
        // Only the first array element is used; the others are ignored.
        jsonData = getString(jsArray.getJSONObject(0));
      } catch (JSONException pe) {
        pe.printStackTrace();
      }
    }

    try {
      // If both parses failed, jsonData is still null. The parse then throws, the exception is
      // caught, and null is returned.
      httpError = parseError(mapper, jsonData, RaiseErrors.class);
    } catch (IOException | IllegalArgumentException e) {
      e.printStackTrace();
    }

    return httpError;
  }

  public static String convertRaiseErrorToString(final RaiseErrors raiseErrors) {
    try {

      ResourceConverter resourceConverter =
          new ResourceConverter(RaiseErrors.class, Error.class);
      // Ensures an id before writing. The synthetic id, "serializable" plus current millis, is set
      // on the caller's object itself.
      if (raiseErrors.getId() == null) {
        raiseErrors.setId("serializable" + System.currentTimeMillis());
      }
      final byte[] dataFinal = resourceConverter.writeDocument(new JSONAPIDocument<>(raiseErrors));
      // new String(byte[]) decodes with the platform default charset.
      return new String(dataFinal);

    } catch (Exception e) {
      // A null raiseErrors also ends here, through the NullPointerException on getId, and yields
      // null.
      Logger3.logException(e, "convertThrowableToString ");
    }
    return null;
  }

  public static String convertThrowableToString(final Throwable throwable) {
    try {
      final RaiseErrors raiseErrors;
      if (throwable instanceof RaiseErrors) {
        raiseErrors = (RaiseErrors) throwable;
      } else {
        // Any throwable that is neither RaiseErrors nor HttpException fails this cast; the
        // ClassCastException is caught below and null is returned.
        HttpException httpException = (HttpException) throwable;
        raiseErrors = parseErrorResponse(new ObjectMapper(), httpException.response().errorBody(),
            RaiseErrors.class);

      }

      if (raiseErrors.getId() == null) {
        raiseErrors.setId("serializable" + System.currentTimeMillis());
      }
      ResourceConverter resourceConverter =
          new ResourceConverter(RaiseErrors.class, Error.class);
      final byte[] dataFinal = resourceConverter.writeDocument(new JSONAPIDocument<>(raiseErrors));
      return new String(dataFinal);
    } catch (Exception e) {
      Logger3.logException(e, "convertThrowableToString ");
    }
    return null;
  }

  /**
   * Parses the error as JSON when it looks like JSON, else wraps it as a client error;
   * falls back to wrapping rawRes when that gives nothing.
   */
  public static RaiseErrors convertUnknownToRaiseError(final String errorJson, final String rawRes) {
    RaiseErrors raiseErrors = null;
    // For the text "timeout", which is not JSON, the result is a client-only error with that text.
    // For JSON that cannot be mapped, rawRes is wrapped instead, and a null rawRes gives null.
    if (StringUtils3.isJson(errorJson)) {
      raiseErrors = convertJSONStringToRaiseError(errorJson);
    } else {
      raiseErrors = convertStringToRaiseError(errorJson);
    }

    //use string
    if (raiseErrors == null) {
      raiseErrors = convertStringToRaiseError(rawRes);
    }
    return raiseErrors;
  }

  /**
   * NETWORK gives the no-connection string and UNEXPECTED rethrows to the caller. Any other kind
   * gives server_error. A non-Retrofit error uses its own message when it has one, otherwise
   * server_error.
   */
  public static String getErrorMessage(final Resources resources, final Throwable error) {
    Logger3.log(error.getMessage());
    String message = resources.getString(R.string.server_error);
    if (error instanceof RetrofitException) {
      RetrofitException retrofitException = (RetrofitException) error;
      int errorMessage = 0;

      switch (retrofitException.getKind()) {
        case NETWORK:
          errorMessage = R.string.error_no_connection;
          message = resources.getString(errorMessage);
          break;

        case UNEXPECTED:
          // RetrofitException must be unchecked, as no throws clause declares it; callers of
          // getErrorMessage have to expect it.
          throw retrofitException;

        default:
          message = resources.getString(R.string.server_error);
          break;
      }
    } else if (error.getMessage() != null) {
      message = error.getMessage();
    }
    return message;
  }

  private static String getString(final JSONObject jsonObject) {
    String jsonString = null;
    try {
      // When "data" is present, "data.attributes" must be too; otherwise the JSONException is
      // caught and null is returned.
      if (jsonObject.has("data")) {
        JSONObject data = jsonObject.getJSONObject("data");
        JSONObject attributes = data.getJSONObject("attributes");
        jsonString = attributes.toString();
      } else {
        jsonString = jsonObject.toString();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonString;
  }

  private RaiseErrorUtil() {
  }

  public static RaiseErrors convertStringToRaiseError(final String errorJson) {
    if (errorJson == null) {
      return null;
    }
    // The text becomes the Informational message, so getMessage on the result returns it verbatim.
    Error error = new Error(errorJson, Error.ERR_CLIENT_ONLY_ERROR_NOT_FROM_API);
    return new RaiseErrors(error);
  }

  public static <T extends RaiseErrors> T parseError(ObjectMapper objectMapper,
      String objectSource, Class<T> cls) throws IOException {
    return objectMapper.treeToValue(objectMapper.readTree(objectSource), cls);
  }

  public static <T extends RaiseErrors> RaiseErrors parseErrorResponse(
      ObjectMapper mapper,
      ResponseBody responseBody, Class<T> clazz) throws IOException {
    RaiseErrors raiseErrors;
    // An HTML body cannot be mapped, so a fixed 403 error with code 002b is returned; the body
    // bytes are read only on the other branch.
    if ("text".equalsIgnoreCase(responseBody.contentType().type())
        && "html".equalsIgnoreCase(responseBody.contentType().subtype())) {
      return RaiseErrors.getCloudFlareError();
    } else {
      raiseErrors = mapper.readValue(responseBody.bytes(), clazz);
    }
    return raiseErrors;
  }

  public static <T extends RaiseErrors> T parseError(ObjectMapper objectMapper,
      InputStream objectSource, Class<T> cls) throws IOException {
    return objectMapper.readValue(objectSource, cls);
  }



}

/*
 * Predicate factories for reactive streams of ApiResult, classifying each result as a failure or a
 * success. The two functions are exact negations of each other.
 */
package com.dorronor.andraise.apiv2.model.error;

import app.sdk.ApiResult;
import io.reactivex.functions.Function;

public final class Results {
  private Results() {
    throw new AssertionError("No instances.");
  }

  public static Function<ApiResult<?>, Boolean> isError() {
    return new Function<ApiResult<?>, Boolean>() {
      @Override
      public Boolean apply(final ApiResult<?> response) throws Exception {
        // || short-circuits, so response() is not read when isError() is true; otherwise an
        // unsuccessful HTTP status also counts as an error.
        return response.isError() || !response.response().isSuccessful();
      }
    };
  }

  public static Function<ApiResult<?>, Boolean> isSuccessful() {
    return new Function<ApiResult<?>, Boolean>() {
      @Override
      public Boolean apply(final ApiResult<?> response) throws Exception {
        // && short-circuits in the same way, reading response() only when there was no transport
        // error.
        return !response.isError() && response.response().isSuccessful();
      }
    };
  }
}

/*
 * IOException holding a JSON:API error document. It can be mapped from API JSON by Jackson or
 * built on the client from a throwable, an Error or an HTTP code. Every accessor reads only the
 * first Error. getUIError picks its Informational or Modal. getMessage, getTitle, getButtonText
 * and the isModal/isInformational checks build on that choice to decide how an alert is shown.
 */
package com.dorronor.andraise.apiv2.model.error;

import android.os.Bundle;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.dorronor.andraise.apiv2.model.Button;
import com.dorronor.andraise.tracking.model.GTMEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.Analytics;
import app.sdk.Logger3;
import app.sdk.StringUtils3;

/**
 * NON_NULL omits null fields, such as errors on an instance built from a non-IO throwable.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "errors" })
@Type("errors")
public class RaiseErrors extends IOException {

  @JsonProperty("id")
  @Id
  private String id;
  @Meta
  private Meta meta;
  @Links
  private com.github.jasminb.jsonapi.Links links;
  // Only the first entry drives getError and everything built on it.
  private List<Error> errors;
  @JsonIgnore
  private Map<String, Object> additionalProperties = new HashMap<>();

  //When client throws exception, use this
  public RaiseErrors(Throwable throwable) {
    super();
    if (throwable instanceof IOException) {
      errors = new ArrayList<>();
      errors.add(new Error("Sorry, there was a problem connecting.", Error.ERR_CLIENT_ONLY_ERROR_NOT_FROM_API));
    }
  }

  //When client creates error, use this
  public RaiseErrors(Error error) {
    super();
    errors = new ArrayList<>();
    errors.add(error);
  }

  //When client creates error, use this
  public RaiseErrors(int code) {
    super();
    errors = new ArrayList<>();
    // For code 500 this gives "Sorry, please try again later. [code 001a 500]"; only 408 is
    // replaced by the timeout text.
    String message = "Sorry, please try again later. [code "+ "001a " + code+ "]";
    if (code == 408){
      message = "Connection timeout.  Please try again.";
    }
    errors.add(new Error(message, Error.ERR_CLIENT_ONLY_ERROR_NOT_FROM_API));
  }

  //Used for directly mapping error messages coming from the API
  public RaiseErrors() {
  }

  public static RaiseErrors getCheckoutError() {
    Error error = new Error("Experiencing issues",
        "Please check your account to see if your order went through before trying again.", "500");
    return new RaiseErrors(error);
  }

  //Returned for HTML error responses
  public static RaiseErrors getCloudFlareError() {
    Error error = new Error("Experiencing issues", "Sorry, there was an issue with your request. [code 002b] ",
        "403");
    return new RaiseErrors(error);
  }

  @Override
  @JsonIgnore
  public String getMessage() {
    String uiMsg;
    try {
      uiMsg = getUIError().getMessage();
    } catch (Exception e) {
      uiMsg = null;
    }

    if (uiMsg != null) {
      return uiMsg;
    } else {
      String message = "Error:No Error Meta :" + toString();
      Logger3.logException(new CloudException(message), message);
      return "Sorry, please try again later. [code 001a]";
    }
  }

  @JsonIgnore
  public UIError getUIError() {
    UIError uiError = null;
    if (getError() != null && getError().getMeta() != null) {
      try {
        uiError = getError().getMeta().getInformational();
      } catch (NullPointerException e) {
        uiError = null;
      }

      if (uiError == null) {
        try {
          uiError = getError().getMeta().getModal();
        } catch (NullPointerException e) {
          uiError = null;
        }
      }
    }
    return uiError;
  }

  @JsonIgnore
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  @JsonIgnore
  public String getButtonText(final int i) {
    String label;
    try {
      label = ((Button) getUIError().getButtons().get(i)).getLabel();
    } catch (Exception e) {
      label = null;
    }

    if (label == null) {
      label = "Dismiss";
    }
    return label;
  }

  @JsonIgnore
  public Error getError() {
    if (errors != null && errors.size() > 0) {
      return errors.get(0);
    } else {
      return null;
    }
  }

  public List<Error> getErrors() {
    return errors;
  }

  public String getId() {
    return id;
  }

  @JsonIgnore
  public String getTitle() {
    // Throws NullPointerException when there is no UI error; isModal relies on catching it.
    return getUIError().getTitle();
  }

  @JsonIgnore
  public boolean isInformational() {
    try {
      Error.ErrorMeta meta = getError().getMeta();
      if (meta.getModal() != null && !isModal()) {
        return true;
      }
      return meta.getInformational() != null;
    } catch (NullPointerException e) {
      return false;
    }
  }

  @JsonIgnore
  public boolean isModal() {
    try {
      final boolean isModal;
      isModal = (getError() != null && getError().getMeta() != null) && getError().getMeta().getModal() != null;

      if (isModal) {
        // getTitle reads the preferred UI error, so when an Informational is also present, its
        // title is the one tested here.
        boolean isJustAModalDismiss =
            StringUtils3.isEmpty(getTitle()) && getUIError() != null && getUIError().numberOfButtons() == 1;
        //A title-less modal with a single button is treated as informational
        if (isJustAModalDismiss) {
          return false;
        } else {
          return true;
        }
      }

      return false;
    } catch (NullPointerException e) {
      return false;
    }
  }

  @JsonIgnore
  public boolean isUIAlertPresent() {
    // At most one of the two checks is true for a modal-only meta, since isInformational defers to
    // isModal.
    return (isInformational() || isModal());
  }

  @JsonIgnore
  public void setAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
  }

  public void setErrors(List<Error> errors) {
    this.errors = errors;
  }

  public void setId(String id) {
    this.id = id;
  }

  @JsonIgnore
  public void trackGTMError(final String errorCode) {
    final Bundle bundle = new Bundle();
    if (getError() != null){
      bundle.putString("error_code", getError().getCode());
      bundle.putString("error_name", getError().getTitle());
    }

    Analytics.getInstance().track(new GTMEvent(errorCode, bundle));
  }

  @Override
  public String toString() {
    return "RaiseErrors{"
        + "id='"
        + id
        + '\''
        + ", meta="
        + meta
        + ", links="
        + links
        + ", additionalProperties="
        + additionalProperties
        + ", errors="
        + errors
        + '}';
  }
}

/*
 * JSON:API "error" resource that doubles as an Exception. The code drives checks such as
 * shouldLogout and isUnAuthorized. The meta holds the user-facing Modal or Informational payload.
 * Errors come either from parsed API responses or from the two client constructors, which fill
 * meta directly. RaiseErrors wraps a list of these and reads only the first.
 */
package com.dorronor.andraise.apiv2.model.error;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.github.jasminb.jsonapi.models.errors.Links;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Type("error")
public class Error extends Exception {
  /**
   * Client-built codes are word strings, unlike the two-digit codes below; this one tags errors
   * made by RaiseErrorUtil and RaiseErrors rather than parsed from a response.
   */
  public static final String ERR_CLIENT_ONLY_ERROR_NOT_FROM_API = "ERR_CLIENT_ONLY";
  /**
   * One of the three codes shouldLogout checks.
   */
  public static final String ERR_CODE_FORBIDDEN_BAD_CREDS = "03";
  public static final String NO_CLIENT_DATA_CONNECTION = "ERR_NO_CONN";
  public static final String NO_CLIENT_DATA_CONNECTION_NO_RETRY = "ERR_NO_CONN_NO_RETRY";
  public static final String ERR_HANDLED = "ERR_HANDLED";


  public static final String ERR_USER_ALREADY_SIGNED_UP = "11";
  public static final String ERR_COULD_NOT_AUTHENTICATE = "10";
  public static final String SMS_VERIFICATION_NEEDED = "12";
  public static final String PASSCODE_VERIFICATION_NEEDED = "13";
  public static final String SMS_VERIFICATION_CODE_WRONG = "14";
  public static final String PASSCODE_CODE_WRONG = "15";

  /**
   * Checked by both isUnAuthorized and shouldLogout.
   */
  public static final String ERR_ACCOUNT_DEACTIVATED = "08";
  public static final String FB_LOGIN_MOBILE_NUMBER_REQUIRED = "17";
  public static final String FB_LOGIN_PASSWORD_REQUIRED = "18";
  public static final String ERR_SPEND_LIMIT = "42";
  public static final String ERR_TRANSFER_GENERAL = "38";
  public static final String ERR_TRANSFER_MAX_BALANCE_EXCEEDED = "39";
  public static final String ERR_PURCHASE_LIMIT_EXCEEDED = "46";
  public static final String ERR_BLACKLISTED_BRAND = "47";
  public static final String ERR_INVALID_DENOMINATION = "60";
  public static final String ERR_INVALID_CASH_BACK_AMOUNT = "62";
  public static final String ERR_INVALID_POINTS_AMOUNT = "64";
  public static final String ERR_ORDER_CANCELLED = "65";
  public static final String ERR_INVALID_RECIPIENT_EMAIL = "66";
  public static final String ERR_GIFTING_TO_SELF = "67";

  private static final long serialVersionUID = -2994902247220967412L;

  @Id
  private String id;
  private Links links;
  private String code;
  @Meta
  private ErrorMeta meta;
  private String type;
  private String title;
  private String detail;
  private Source source;
  private Integer status;
  /**
   * Holds the code that setCode replaced; it is excluded from JSON but appears in toString.
   */
  @JsonIgnore
  private String origCode;

  /**
   * Saves the current code before overwriting it. Only the value before the latest call survives,
   * and the first call on a fresh instance stores null.
   */
  public void setCode(String code) {
    origCode = this.code;
    this.code = code;
  }

  public Error() {
  }

  /**
   * Client-side error whose meta has only an Informational, so RaiseErrors treats it as an
   * informational alert and getMessage returns this text.
   */
  public Error(final String messageToDisplayToUser, final String code) {
    this.meta = new ErrorMeta();
    this.code = code;
    Informational info = new Informational(messageToDisplayToUser);
    meta.setInformational(info);
  }

  /**
   * Same as above, but with a Modal holding both title and message; whether RaiseErrors treats it
   * as a modal depends on its buttons.
   */
  public Error(final String titleToDisplayToUser, final String messageToDisplayToUser,
      final String code) {
    this.meta = new ErrorMeta();
    this.code = code;
    Modal modal = new Modal(messageToDisplayToUser);
    modal.setTitle(titleToDisplayToUser);
    meta.setModal(modal);
  }

  public String getCode() {
    return code;
  }

  public String getDetail() {
    return detail;
  }

  public String getId() {
    return id;
  }

  public Links getLinks() {
    return links;
  }

  public ErrorMeta getMeta() {
    return meta;
  }

  public Source getSource() {
    return source;
  }

  public Integer getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  /**
   * Case-insensitive compare that returns a boxed Boolean; it throws NullPointerException when
   * code is null, as on an error parsed without a code.
   */
  public Boolean isCode(String code) {
    return getCode().equalsIgnoreCase(code);
  }

  @JsonIgnore
  public boolean isUnAuthorized() {
    return getCode().equals(ERR_ACCOUNT_DEACTIVATED);
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLinks(Links links) {
    this.links = links;
  }

  public void setMeta(ErrorMeta meta) {
    this.meta = meta;
  }

  public void setSource(Source source) {
    this.source = source;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * True for codes 08, 03 or 10. The compare is case-sensitive and throws when code is null.
   */
  public boolean shouldLogout() {
    return (getCode().equals(ERR_ACCOUNT_DEACTIVATED) || getCode()
        .equals(ERR_CODE_FORBIDDEN_BAD_CREDS) || getCode().equals(ERR_COULD_NOT_AUTHENTICATE));
  }

  @Override
  public String toString() {
    return "Error{"
        + "id='"
        + id
        + '\''
        + ", links="
        + links
        + ", code='"
        + code
        + '\''
        + ", meta="
        + meta
        + ", type='"
        + type
        + '\''
        + ", title='"
        + title
        + '\''
        + ", detail='"
        + detail
        + '\''
        + ", source="
        + source
        + ", status="
        + status
        + ", origCode='"
        + origCode
        + '\''
        + '}';
  }

  /**
   * Meta payload of an error. It is Serializable because Error, as a Throwable, is serializable
   * and holds it in a non-transient field.
   */
  public static class ErrorMeta implements Serializable {

    private static final long serialVersionUID = 6335105573748723873L;
    @JsonProperty("cause")
    private String cause;
    @JsonProperty("modal")
    private Modal modal;
    @JsonProperty("informational")
    private Informational informational;
    @JsonProperty("dev")
    private String dev;
    /**
     * Ignored by Jackson; getAdditionalProperties returns this live map itself.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    public ErrorMeta() {
    }

    @JsonIgnore
    public Map<String, Object> getAdditionalProperties() {
      return this.additionalProperties;
    }

    @JsonProperty("cause")
    public String getCause() {
      return cause;
    }

    @JsonProperty("dev")
    public String getDev() {
      return dev;
    }

    @JsonProperty("informational")
    public Informational getInformational() {
      return informational;
    }

    @JsonProperty("modal")
    public Modal getModal() {
      return modal;
    }

    @JsonProperty("cause")
    public void setCause(String cause) {
      this.cause = cause;
    }

    public void setDev(String dev) {
      this.dev = dev;
    }

    public void setInformational(Informational informational) {
      this.informational = informational;
    }

    public void setModal(Modal modal) {
      this.modal = modal;
    }

    @Override
    public String toString() {
      return "ErrorMeta{"
          + "cause='"
          + cause
          + '\''
          + ", modal="
          + modal
          + ", informational="
          + informational
          + ", dev='"
          + dev
          + '\''
          + '}';
    }
  }

}

package app.sdk;

/** What a ResponseMapper maps a response to. */
public interface ResponseModel {
}

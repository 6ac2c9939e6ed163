package app.sdk;

/**
 * A screen that can show an error thrown while loading its data (BaseActivity turns it into a
 * dialog or a snackbar).
 */
public interface BaseView {
    void showHttpError(Throwable error);
}

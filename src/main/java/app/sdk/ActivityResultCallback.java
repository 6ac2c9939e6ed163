package app.sdk;

/** Receives an activity's result. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}

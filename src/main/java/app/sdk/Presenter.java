package app.sdk;

/** Click handler of the fixed amount pills (PillBinding): gets the picked amount in cents. */
public interface Presenter {
    void onItemClicked(int value);
}

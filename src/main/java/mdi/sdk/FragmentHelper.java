package mdi.sdk;

/** A helper that a terms fragment holds until it detaches. */
public interface FragmentHelper {
    void onDetach();
}

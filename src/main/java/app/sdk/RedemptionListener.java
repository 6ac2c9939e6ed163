package app.sdk;

/** The instant redemption screen's callbacks. */
public interface RedemptionListener {
    void onActionResult(String partnerId, String dataJson, String errorMessage);

    void onClose();
}

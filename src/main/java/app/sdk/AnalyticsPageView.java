/*
 * Builds the bundle of a receipt page view from the order, its config and the amount, and sends it
 * through Analytics when init is called; constructing it sends nothing.
 */
package app.sdk;

import android.os.Bundle;
import android.view.View;

import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.tracking.model.GTMEvent;

/** The analytics page view of an instant order's receipt ("view_redemption_page"). */
public class AnalyticsPageView {

    private final InstantOrder order;
    private final InstantConfig config;
    private final int denomination;
    private final String experience;
    private final String screenName;

    public AnalyticsPageView(InstantOrder order, InstantConfig config, int denomination, View.OnClickListener listener,
            String experience, String screenName) {
        this.order = order;
        this.config = config;
        this.denomination = denomination;
        this.experience = experience;
        this.screenName = screenName;
    }

    /** Sends the page view: screen, experience, brand, amount (dollars) and order number. */
    public void init() {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("experience", experience);
        params.putString("brand_name", config.getBrandName());
        params.putDouble("value", StringUtils3.toDouble(denomination));
        // order.getNumber and config.getBrandName are read here, so the order and config must be
        // non-null by the time init runs.
        params.putString("order_number", order.getNumber());
        // trackEvent hands the event's name and bundle to Analytics.logEvent, which sends them to
        // Firebase Analytics unless the name is empty or GTMEvent._NOT_TRACKED.
        Analytics.getInstance().trackEvent(new GTMEvent("view_redemption_page", params));
    }
}

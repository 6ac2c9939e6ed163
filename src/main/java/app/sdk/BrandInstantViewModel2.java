/*
 * Holds one InstantList and a BrandProvider given at construction, reports a brand tap to
 * analytics and exposes the list's configs. trackBrandClick sends three separate events for one
 * tap, each built from the tapped config and the list's name.
 */
package app.sdk;

import android.os.Bundle;

import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.instant.model.InstantList;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;

import java.util.List;

public class BrandInstantViewModel2 extends BaseViewModel {

    private InstantList instantList;

    private BrandProvider provider;

    public BrandInstantViewModel2(BrandProvider provider, InstantList instantList) {
        this.provider = provider;
        this.instantList = instantList;
    }

    /**
     * The config must have a brand and a cash back config, since getBrand() and
     * getCash_back_config() are dereferenced without checks.
     */
    public void trackBrandClick(InstantConfig config) {

        Logger3.show(BrandInstantViewModel2.class.getSimpleName() + " " + config.getId(), false);

        Bundle params = new Bundle();
        params.putString("brand_name", config.getBrandName());
        params.putString("brand_uuid", config.getBrand().getId(false));
        params.putString("category_name", instantList.getName());

        // The reward percent is formatted once and reused, so the GTM event and the select_content
        // event carry the same string.
        String raiseCash = StringUtils3.formatPercent(config.getCash_back_config().getRewardPercent());
        params.putString("raise_cash_percentage", raiseCash);

        GTMEvent event = new GTMEvent("click_brand_icon_exact_pay_home_screen", params);
        Analytics.getInstance().track(event);

        Bundle b = new Bundle();
        b.putString("brand_name", config.getBrandName());
        b.putString("brand_uuid", config.getBrand().getId(false));
        b.putString("max_discount_percentage", "");

        b.putString("raise_cash_percentage", raiseCash);

        b.putString("experience", "exact-pay");

        // The items bundle is built from the brand name and the list name, the same list name sent
        // as category_name above.
        b.putBundle("items", Analytics.buildItems(config.getBrandName(), instantList.getName()));

        Analytics.getInstance().logEvent("select_content", b);

        Bundle bundle = new Bundle();
        bundle.putString("fb_currency", "USD");
        bundle.putString("fb_content_type", "product_group");
        // The content id is the config's own id, not the brand's id used in the other two events.
        bundle.putString("fb_content_id", config.getId(false));

        Analytics.getInstance().logViewEvent("fb_mobile_content_view", bundle);
    }

    /**
     * Delegates to hideLoading inherited from BaseViewModel.
     */
    public void dismissLoading() {
        hideLoading();
    }

    public List<InstantConfig> getConfigs() {
        return instantList.getConfigs();
    }
}

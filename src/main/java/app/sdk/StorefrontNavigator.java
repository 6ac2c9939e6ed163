package app.sdk;

import com.dorronor.andraise.apiv2.model.BrowseBrandList;
import com.dorronor.andraise.browse.model.Banner;

import java.util.List;

/** The storefront screen as StorefrontViewModel drives it (BrowseFragment). */
public interface StorefrontNavigator extends BaseView {

    void showBanners(List<Banner> banners);

    /** The brand lists to show, the favourites first; updatedSavings when only labels changed. */
    void showBrowseBrandLists(List<BrowseBrandList> lists, boolean updatedSavings);

    /** Opens a banner's target link. */
    void openTarget(String target);
}

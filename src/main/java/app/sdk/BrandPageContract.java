/*
 * Declares what the brand page's view model offers its layout, and through the nested
 * BrandPageView what it calls back on the page. Because the contract is an Observable, the binding
 * can listen for changes to these values. The four default methods give the binding its own names
 * for values that the core getters already supply. They derive from hasBrand, getBrandIconUrl,
 * getAnalyticsMap and getBrandLogoContentDescription, so they always stay in step with those
 * getters and need no extra state.
 */
package app.sdk;

import androidx.databinding.Observable;

import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrandCardTerms;
import com.dorronor.andraise.apiv2.model.CartData;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.merchantpage.filters.model.FiltersData;
import com.dorronor.andraise.merchantpage.model.QuickFilterItem;
import com.dorronor.andraise.model.v2.Listing;

import java.util.HashMap;
import java.util.List;

/**
 * The brand page (UMP): what its view model offers the page, its binding and its sections, and the
 * page itself (BrandPageView).
 */
public interface BrandPageContract extends Observable {

    BrandListingsViewModel getBrandListingsViewModel();

    boolean hasBrand();

    String getBrandName();

    String getBrandIconUrl();

    String getBrandLogoContentDescription();

    void onBrandLogoClicked();

    void onHeaderPositionChanged(int verticalOffset);

    void onBuyNow(int value, boolean giftToggled, double totalCashEarned);

    void onInstantAddToCart(int value, boolean giftToggled, double totalCashEarned);

    /** The letter-and-colour placeholder of the brand: "name" (first letter) and "color". */
    HashMap<?, ?> getAnalyticsMap();

    /** The brand name stands in for the banner until the brand is loaded. */
    default boolean isShowTextHint() {
        // This is just the negation of hasBrand, so the hint turns off as soon as a brand is
        // present and back on if it goes away.
        return !hasBrand();
    }

    default String getPreviewBrandImage() {
        return getBrandIconUrl();
    }

    /**
     * The return type is a raw HashMap because it passes the wildcard map from getAnalyticsMap
     * straight through, without a copy or a cast.
     */
    default HashMap getRegularBrandImage() {
        return getAnalyticsMap();
    }

    default String getBrandImageDescription() {
        return getBrandLogoContentDescription();
    }

    /**
     * These are the calls the view model makes back on the page, which implements them; the error
     * display comes from BaseView.
     */
    interface BrandPageView extends BaseView {

        void trackScreenView(Brand brand);

        void showBrandTerms(Brand brand);

        void showCardTerms(BrandCardTerms terms);

        void onInstantConfigLoaded();

        void showFavoriteState(boolean isFavorite, boolean showMessage);

        void openInstantCheckout(InstantConfig instantConfig, int value, String remarks);

        void openGiftingDetails(InstantConfig instantConfig, int value, String remarks);

        void showCart(CartData cartData);

        void updateListing(Listing listing, boolean removeListing);

        void showListings(List<Listing> items, boolean hasMore, boolean refresh);

        void onListingsLoaded(boolean hasListings);

        void onQuickFiltersChanged(List<QuickFilterItem> selectedFilters);

        void showFilters(FiltersData filtersData);

        void showRecommendedBrands(List<Brand> brands);
    }
}

/*
 * Holds one brand list for a screen. init asks the repository for the list with the id given at
 * construction. Each result is stored, its brands are pushed to the view, and notifyChange runs so
 * bound getters read it again. Every getter returns null until a list has arrived, keyed off
 * isLoaded. addToFavorites sends one brand to the same list id, then replaces the stored list with
 * the one returned and also hands it back to the repository. Errors from either request go to the
 * view's showHttpError.
 */
package app.sdk;

import android.os.Bundle;

import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrowseBrandList;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import io.reactivex.observers.DisposableObserver;

public class BrandListViewModel extends BaseViewModel implements BrandListContract {

    private BrandListContract.View view;
    private String brandId;
    private BrowseBrandList browseList;
    private AppInstance repository;

    public BrandListViewModel(BrandListContract.View view, String brandId, AppInstance repository) {
        this.view = view;
        this.brandId = brandId;
        this.repository = repository;
    }

    @Override
    public String getHeaderImageUrl() {
        // Before a list loads this is null; afterwards the list's header URL is returned as it is,
        // which may be empty.
        return isLoaded() ? getHeaderUrl(browseList) : null;
    }

    @Override
    public String getBrandCountText() {
        if(browseList == null) {
            return null;
        }
        int size = browseList.getBrands().size();
        // A count of 3 gives "3 brands" and a count of 1 gives "1 brand"; only counts above one
        // get the plural s.
        return size + " brand" + (size > 1 ? "s" : "");
    }

    @Override
    public boolean isLoaded() {
        return browseList != null;
    }

    @Override
    public String getDescription() {
        return isLoaded() ? browseList.getDescription() : null;
    }

    @Override
    public String getIconUrl() {
        // No icon is offered, whether or not a list is loaded.
        return null;
    }

    @Override
    public String getTitle() {
        return isLoaded() ? browseList.getName() : null;
    }

    @Override
    public void init() {
        // super.init runs before the request, and each call to init subscribes to a new request.
        super.init();
        repository.getBrowseBrandList(brandId).subscribe(new DisposableObserver<BrowseBrandList>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                view.showHttpError(e);
            }

            @Override
            public void onNext(BrowseBrandList browseList) {
                // The outer field is set before the view and notifyChange run, so getters called
                // from them already see the new list.
                BrandListViewModel.this.browseList = browseList;
                view.showBrands(browseList.getBrands());
                // When StringUtils.isEmpty reports the header URL as empty, the view's
                // onHeaderMissing runs after the brands are shown.
                if (StringUtils.isEmpty(getHeaderUrl(browseList))) {
                    view.onHeaderMissing();
                }
                notifyChange();
            }
        });
    }

    /**
     * this.brandId is the list being changed, while the parameter is the id of the brand added to
     * it; the Brand sent carries only that id.
     */
    public void addToFavorites(String brandId, int position) {
        Brand brand = new Brand();
        brand.setId(brandId);
        repository.addBrandsToList(this.brandId, Arrays.asList(brand)).subscribe(new DisposableObserver<BrowseBrandList>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                view.showHttpError(e);
            }

            @Override
            public void onNext(BrowseBrandList browseList2) {
                BrandListViewModel.this.browseList = browseList2;
                view.showBrands(browseList2.getBrands());
                notifyChange();
                // The repository gets the returned list only after the view and the bindings have
                // been refreshed.
                repository.updateBrandList(browseList2);
            }
        });
    }

    public boolean isFavorite() {
        try {
            boolean z = true;
            // The result is true only when the account has a favorites list whose id matches this
            // list's id, ignoring case; any exception thrown while reading the account is logged
            // and gives false.
            if (repository.getAccount().getFavoritesList() == null || !repository.getAccount().getFavoritesList().getId(false).equalsIgnoreCase(brandId)) {
                z = false;
            }
            return z;
        } catch (Exception e) {
            Logger3.log(e.getMessage(), true);
            return false;
        }
    }

    /**
     * Logs a "select_content" event with a single item bundle and a Facebook content-view event.
     * It reads the stored list's name, so a list must already be loaded.
     */
    public void trackBrandSelected(Brand brand, int position) {
        Bundle b = new Bundle();
        b.putString("brand_uuid", brand.getId(false));
        b.putString("brand_name", brand.getName());
        b.putString("max_discount_percentage", brand.getBrandMeta().getSavingsLabelRaw());

        b.putString("experience", "ump");
        Bundle items = new Bundle();
        items.putString("item_id", "");
        items.putString("item_name", brand.getName());
        items.putString("item_category", browseList.getName());
        items.putString("item_variant", "");
        items.putString("item_brand", "");
        items.putString("price", "");
        items.putString("currency", "USD");
        // The index is one-based, so position 0 is sent as 1.
        items.putInt("index", position + 1);
        ArrayList<Bundle> itemsArray = new ArrayList<>();
        itemsArray.add(items);
        b.putParcelableArrayList("items", itemsArray);

        Analytics.getInstance().logEvent("select_content", b);

        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "USD");
        parameters.putString("fb_content_type", "product_group");
        parameters.putString("fb_content_id", brand.getId(false));
        Analytics.getInstance().logFacebookEvent("fb_mobile_content_view", parameters);
    }

    /**
     * Null-safe, so a missing list gives a null URL instead of throwing.
     */
    private String getHeaderUrl(BrowseBrandList brandsList) {
        return brandsList != null ? brandsList.getHeaderURL() : null;
    }
}

/*
 * Fetches brands, brand names and listings through the shared ApiClient service as RxJava
 * Observables subscribed on the background scheduler. Brands emitted by observeBrand are kept in
 * an in-memory map keyed by brand name. getCachedBrand and getBrandId read only that map, so they
 * find a brand only after an observeBrand stream for it has emitted. The static instance field is
 * filled lazily by getInstance and cleared by clearInstance.
 */
package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.BaseResource;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.merchantpage.filters.model.SortType;
import com.dorronor.andraise.model.v2.Listing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;

public class ApiManager {

    public static final SortType defaultSortType = SortType.SAVINGS;
    public static volatile BrandRepository2 instance = null;
    /**
     * Created on the first cached brand; a later brand with the same name replaces the earlier
     * entry.
     */
    private Map<String, Brand> brands;
    private ApiClient api = ApiClient.getInstance();

    ApiManager() {}

    public static BrandRepository2 getInstance() {
        if (instance == null) {
            instance = new BrandRepository2();
        }
        return instance;
    }

    private void cacheBrand(Brand brand) {
        if (brands == null) {
            brands = new HashMap<String, Brand>();
        }
        brands.put(brand.getName(), brand);
    }

    public Observable<Brand> observeBrand(String brandName) {
        // doOnNext caches each emitted brand before subscribers see it; nothing is cached until
        // the stream is subscribed.
        return api.getService().fetchBrand(brandName).doOnNext(brand -> addBrand(brand)).subscribeOn(AppSchedulers.background());
    }

    public String getBrandId(String brandName) {
        BaseResource brand = getCachedBrand(brandName);
        // An uncached name gives the empty string, not null.
        return brand != null ? brand.getId(false) : "";
    }

    public Observable<String> fetchBrandName(String brandId) {
        return api.getService().fetchBrandName(brandId).subscribeOn(AppSchedulers.background());
    }

    public Observable<JSONAPIDocument<List<Listing>>> fetchListings(String brandId, Map<String, String> map) {
        return this.api.getService().fetchListings(brandId, map).subscribeOn(AppSchedulers.background());
    }

    private void addBrand(Brand brand) throws Exception {
        cacheBrand(brand);
    }

    public Brand getCachedBrand(String brandName) {
        return !ListUtils2.isEmpty(this.brands) ? this.brands.get(brandName) : null;
    }

    public void clearInstance() {
        instance = null;
    }
}

package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrandSavings;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Brands: one brand, the brand list pages (explore) and the brands' savings labels. */
public class BrandRepository {

    /** The REST calls for brand lists. */
    public interface BrandsApi {
        @GET("/brands")
        Observable<JSONAPIDocument<List<Brand>>> getBrands(@Query("sort") String sort);

        @GET
        Observable<JSONAPIDocument<List<Brand>>> getBrandsPage(@Url String url);

        @GET("/brand_savings")
        Observable<JSONAPIDocument<BrandSavings>> getBrandSavings();
    }

    /** Creates the repository (Kotlin-style companion: BrandRepository.companion.create()). */
    public static final class Companion {
        public BrandRepository create() {
            return getInstance();
        }
    }

    public static final Companion companion = new Companion();

    private static BrandRepository instance;

    public static BrandRepository getInstance() {
        if (instance == null) instance = new BrandRepository();
        return instance;
    }

    private BrandsApi api() {
        return ServiceLocator.getInstance().create(BrandsApi.class);
    }

    public Observable<Brand> fetchBrand(String brandId) {
        return ApiClient.getInstance().getService().fetchBrand(brandId).subscribeOn(AppSchedulers.io());
    }

    /**
     * The brands sorted by sort (e.g. "-popularity.score"); a url is a next page ("links.next").
     * Pages arrive on the main thread.
     */
    public Observable<JSONAPIDocument<List<Brand>>> fetchBrands(String url, String sort) {
        return (url == null ? api().getBrands(sort) : api().getBrandsPage(url)).subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.mainThread());
    }

    /** The highest savings label per brand, in the document's meta (BrandSavings.BrandSavingsMeta). */
    public Observable<JSONAPIDocument<BrandSavings>> getBrandSavings() {
        return api().getBrandSavings().subscribeOn(AppSchedulers.io());
    }
}

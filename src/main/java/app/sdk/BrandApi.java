package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.model.v2.Listing;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The main service, returned by ApiClient.getService(): a brand, its listings, and the raw card
 * type terms of a brand.
 */
public interface BrandApi {

    @GET("/brands/{id}")
    Observable<Brand> fetchBrand(@Path("id") String brandId);

    /** The terms document at url, e.g. a brand's "&lt;brand id&gt;/card_type_terms", as raw text. */
    @GET
    Observable<String> fetchBrandName(@Url String url);

    /** Query: sort, per_page and page[cursor]. */
    @GET("/brands/{id}/listings")
    Observable<JSONAPIDocument<List<Listing>>> fetchListings(@Path("id") String brandId, @QueryMap Map<String, String> query);
}

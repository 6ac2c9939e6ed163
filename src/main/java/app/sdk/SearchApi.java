package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.BrandSearchIndex;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Brand search of the search screen: brands whose name or keywords match the query. */
public interface SearchApi {

    /** instant: only brands with an Instant (Exact Pay) config, which then carry it. */
    @GET("/search/brands")
    Observable<JSONAPIDocument<List<BrandSearchIndex>>> searchBrands(@Query("query") String query, @Query("instant") boolean instant);
}

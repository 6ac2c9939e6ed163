package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.instant.model.InstantHomepage;
import com.dorronor.andraise.instant.model.RaiseCashHistory;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/** Instant (Exact Pay) configs, homepage, orders and the Raise Cash history. */
public interface InstantApi {

    /** url is the config's id, an absolute URL. */
    @GET
    Single<InstantConfig> getInstantConfig(@Url String url);

    @GET("/instant_configs")
    Observable<JSONAPIDocument<List<InstantConfig>>> getConfigs();

    /** A next page from "links.next"; offline it is answered from the cache. */
    @GET
    Observable<JSONAPIDocument<List<InstantConfig>>> getConfigsPage(@Url String url,
            @Header("Offline-Available") String offlineAvailable);

    @GET("/users/{uuid}/cash_activities")
    Observable<JSONAPIDocument<List<RaiseCashHistory>>> getCashHistory(@Path("uuid") String userId);

    @GET
    Observable<JSONAPIDocument<List<RaiseCashHistory>>> getCashHistoryPage(@Url String url);

    /** body is the instant_order document (OrderKeyUtil.build); the passcode authorizes the payment. */
    @POST("/users/{uuid}/instant_orders")
    @Headers({"Authorization: passcode", "Content-Type: application/vnd.api+json"})
    Observable<Response<InstantOrder>> createOrder(@Path("uuid") String userId, @Body String body,
            @Header("Passcode") String passcode);

    @GET("/users/{uuid}/instant_orders/{id}")
    Observable<Response<InstantOrder>> getOrder(@Path("uuid") String userId, @Path("id") String orderId);

    @GET("/instant_homepages/{id}")
    Single<InstantHomepage> getHomepage(@Path("id") String homepageId);
}

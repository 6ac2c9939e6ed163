package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.wallet.model.Balance;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.FakeBalance;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The wallet's cards and balances. base is the signed-in user's URL (BaseManager.getBaseUrl(),
 * e.g. "http://host/users/{uuid}"), so the calls go to "{user}/cards...".
 */
public interface CardApi {

    /** Query: per_page and page[cursor]. */
    @GET("{base}/cards")
    Observable<Response<JSONAPIDocument<List<Card>>>> getCards(@Path(value = "base", encoded = true) String base,
            @QueryMap Map<String, String> query);

    /** Moves a balance to the card: the body's value_source is the source card; requestId keys the transfer. */
    @POST("{base}/cards/{id}/balances")
    Observable<JSONAPIDocument<Balance>> addBalance(@Path(value = "base", encoded = true) String base,
            @Path("id") String cardId, @Body Balance balance, @Header("X-Request-ID") String requestId);

    @PATCH("{base}/cards/{id}/balances")
    Observable<JSONAPIDocument<Balance>> updateBalance(@Path(value = "base", encoded = true) String base,
            @Path("id") String cardId, @Body Balance balance);

    @POST("{base}/cards/{id}/fake_balances")
    Observable<JSONAPIDocument<Balance>> createFakeBalance(@Path(value = "base", encoded = true) String base,
            @Path("id") String cardId, @Body FakeBalance balance);

    @DELETE("{base}/cards/{id}")
    Observable<Response<Void>> deleteCard(@Path(value = "base", encoded = true) String base, @Path("id") String cardId);
}

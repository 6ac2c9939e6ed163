/*
 * Retrofit endpoints that create a wallet card by POST and update one by PATCH. Each returns an
 * Observable of a JSON:API document that holds the card.
 */
package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Creating and editing wallet cards; built by WalletClient, whose converter writes CardRequest. */
public interface WalletApi {

    /**
     * With encoded = true, base is inserted as given, so it can carry slashes as a path prefix.
     */
    @POST("{base}/cards")
    Observable<JSONAPIDocument<Card>> createCard(@Path(value = "base", encoded = true) String base, @Body CardRequest request);

    /**
     * cardId is URL-encoded as a single path segment after the base.
     */
    @PATCH("{base}/cards/{id}")
    Observable<JSONAPIDocument<Card>> updateCard(@Path(value = "base", encoded = true) String base,
            @Path("id") String cardId, @Body CardRequest request);
}

package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.apiv2.model.PaymentMethodRequest;
import com.dorronor.andraise.apiv2.model.PaymentToken;
import com.dorronor.andraise.model.v2.Listing;

import java.util.List;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.*;

/**
 * The signed-in user's cart, its checkout and payment methods. The token is the session's access
 * token, sent as the "access_token" query parameter (RFC 6750) besides the Bearer header. Cart
 * documents carry a CartMeta as their top-level meta.
 */
public interface CartApi {

    /** A listing by its full URL id. */
    @GET
    Observable<JSONAPIDocument<Listing>> getListing(@Url String fullListingId);

    @GET("/cart")
    Observable<JSONAPIDocument<List<Listing>>> getCart(@Query("access_token") String token);

    @POST("/cart/relationships/items")
    Observable<Response<JSONAPIDocument<List<Listing>>>> addToCart(@Query("access_token") String token, @Body List<Listing> listings);

    /** Removes the listings from the cart. */
    @HTTP(method = "DELETE", path = "/cart/relationships/items", hasBody = true)
    Observable<JSONAPIDocument<List<Listing>>> addListings(@Query("access_token") String token, @Body List<Listing> listings);

    /** Replaces the cart's items; an empty list empties the cart. */
    @PATCH("/cart/relationships/items")
    Observable<Response<Void>> replaceCartItems(@Query("access_token") String token, @Body List<Listing> listings);

    /** Removes the promo code given in the body, {"meta":{"promo_code":"X"}}. */
    @HTTP(method = "DELETE", path = "/cart/promo_code", hasBody = true)
    Observable<JSONAPIDocument<List<Listing>>> applyPromoCode(@Query("access_token") String token, @Body String promoMeta);

    /** Applies the promo code given in the body, {"meta":{"promo_code":"X"}}. */
    @POST("/cart/promo_code")
    Observable<JSONAPIDocument<List<Listing>>> redeemCoupon(@Query("access_token") String token, @Body String promoMeta);

    /** Places the order for the cart; the passcode is merged into the Authorization header. */
    @POST("/orders")
    @Headers("Authorization: passcode")
    Observable<Order> placeOrder(@Query("access_token") String token, @Body Order order, @Header("Passcode") String passcode);

    /** Creates a payment method from a wallet (Google Pay, Samsung Pay) token. */
    @POST("/payment_tokens")
    Observable<PaymentMethod> createPaymentMethod(@Query("access_token") String token, @Body PaymentToken paymentToken);

    @GET("/users/{uuid}/payment_methods")
    Observable<List<PaymentMethod>> getPaymentMethods(@Path("uuid") String userId);

    /** The token goes as a header: Retrofit takes no @Path after a @Query (the Bearer header authenticates). */
    @DELETE("/payment_methods/{id}")
    Observable<Response<Void>> deletePaymentMethod(@Header("access_token") String token, @Path("id") String paymentMethodId);

    @POST("/payment_methods")
    Observable<Response<JSONAPIDocument<PaymentMethod>>> addPaymentMethod(@Query("access_token") String token, @Body PaymentMethodRequest request);
}

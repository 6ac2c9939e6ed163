/*
 * Retrofit interface for user, token, list, password and address endpoints, each call returning an
 * RxJava Observable. Methods typed with Response keep the status code and headers available to the
 * caller, while the rest expose only the converted body; several results are JSON:API documents.
 */
package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.AuthToken;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrowseBrandList;
import com.dorronor.andraise.apiv2.model.CreateUser;
import com.dorronor.andraise.apiv2.model.FBTokenPatchRequest;
import com.dorronor.andraise.apiv2.model.GuestHomepage;
import com.dorronor.andraise.apiv2.model.ResetPassword;
import com.dorronor.andraise.apiv2.model.Token;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.apiv2.model.Verification;
import com.dorronor.andraise.cart.model.Address;

import java.util.List;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.*;

public interface UserApi {

    /**
     * The no-cache header asks caches to revalidate instead of serving a stored user.
     */
    @GET("/users/{uuid}")
    @Headers("Cache-Control: no-cache")
    Observable<JSONAPIDocument<User>> getUser(
            @Path("uuid") String uuid);

    /**
     * Sends the literal value null as the Authorization header, as every other method with this
     * annotation does.
     */
    @GET("/marketplace_homepages")
    @Headers("Authorization: null")
    Observable<JSONAPIDocument<GuestHomepage>> getMarketplaceHomepage();

    @PATCH("/users/{uuid}")
    Observable<User> updateUser(
            @Path("uuid") String uuid,
            @Body User user);

    /**
     * Three methods post to /tokens and differ only in body type, so the JSON converter decides
     * the request shape.
     */
    @POST("/tokens")
    @Headers("Authorization: null")
    Observable<Response<JSONAPIDocument<Token>>> createAuthToken(
            @Body AuthToken authToken);

    @POST("/tokens")
    @Headers("Authorization: null")
    Observable<Response<JSONAPIDocument<Token>>> createUserSession(@Body CreateUser createUser);

    @GET("/lists/{listId}")
    Observable<JSONAPIDocument<BrowseBrandList>> getList(
            @Path("listId") String listId);

    @POST("/users/{uuid}/lists/{listId}/relationships/items")
    Observable<BrowseBrandList> addItemsToList(
            @Path("uuid") String uuid,
            @Path("listId") String listId,
            @Body List<Brand> items);

    /**
     * Declared through HTTP because Retrofit's DELETE annotation cannot carry a request body;
     * hasBody = true permits the item list.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/users/{uuid}/lists/{listId}/relationships/items")
    Observable<BrowseBrandList> removeItemsFromList(
            @Path("uuid") String uuid,
            @Path("listId") String listId,
            @Body List<Brand> items);

    @POST("/tokens")
    @Headers("Authorization: null")
    Observable<Response<JSONAPIDocument<Token>>> createGuestAuthToken(
            @Body AuthToken authToken);

    /**
     * Both PATCH calls on /tokens/{uuid} share a path and differ only in the body they send.
     */
    @PATCH("/tokens/{uuid}")
    Observable<Response<JSONAPIDocument<Token>>> verifyUser(
            @Path("uuid") String uuid,
            @Body Verification verificationDto);

    @PATCH("/tokens/{uuid}")
    Observable<Response<JSONAPIDocument<Token>>> updateToken(
            @Path("uuid") String uuid,
            @Body FBTokenPatchRequest fbTokenPatchRequest);

    @POST("/users/{uuid}/tos_approval")
    Observable<Response<com.dorronor.andraise.apiv2.model.error.Error>> acceptTosApproval(@Path("uuid") String uuid);

    /**
     * Response<Void> discards any body, leaving only the status and headers.
     */
    @POST("/reset_password")
    @Headers("Authorization: null")
    Observable<Response<Void>> resetPassword(@Body ResetPassword resetPasswordRequest);

    @POST("/users/{uuid}/addresses")
    Observable<Address> addAddress(@Path("uuid") String uuid, @Body Address address);
}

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

public interface UserApi {

    @GET("/users/{uuid}")
    @Headers("Cache-Control: no-cache")
    ErrorFlowable<JSONAPIDocument<User>> getUser(
            @Path("uuid") String uuid);

    @GET("/marketplace_homepages")
    @Headers("Authorization: null")
    ErrorFlowable<JSONAPIDocument<GuestHomepage>> getMarketplaceHomepage();

    @PATCH("/users/{uuid}")
    ErrorFlowable<User> updateUser(
            @Path("uuid") String uuid,
            @Body User user);

    @POST("/tokens")
    @Headers("Authorization: null")
    ErrorFlowable<ApiResponse<JSONAPIDocument<Token>>> createAuthToken(
            @Body AuthToken authToken);

    @POST("/tokens")
    @Headers("Authorization: null")
    ErrorFlowable<ApiResponse<JSONAPIDocument<Token>>> createUserSession(@Body CreateUser createUser);

    @GET("/lists/{listId}")
    ErrorFlowable<JSONAPIDocument<BrowseBrandList>> getList(
            @Path("listId") String listId);

    @POST("/users/{uuid}/lists/{listId}/relationships/items")
    ErrorFlowable<BrowseBrandList> addItemsToList(
            @Path("uuid") String uuid,
            @Path("listId") String listId,
            @Body List<Brand> items);

    @HTTP(hasBody = true, method = "DELETE", path = "/users/{uuid}/lists/{listId}/relationships/items")
    ErrorFlowable<BrowseBrandList> removeItemsFromList(
            @Path("uuid") String uuid,
            @Path("listId") String listId,
            @Body List<Brand> items);

    @POST("/tokens")
    @Headers("Authorization: null")
    ErrorFlowable<ApiResponse<JSONAPIDocument<Token>>> createGuestAuthToken(
            @Body AuthToken authToken);

    @PATCH("/tokens/{uuid}")
    ErrorFlowable<ApiResponse<JSONAPIDocument<Token>>> verifyUser(
            @Path("uuid") String uuid,
            @Body Verification verificationDto);

    @PATCH("/tokens/{uuid}")
    ErrorFlowable<ApiResponse<JSONAPIDocument<Token>>> updateToken(
            @Path("uuid") String uuid,
            @Body FBTokenPatchRequest fbTokenPatchRequest);

    @POST("/users/{uuid}/tos_approval")
    ErrorFlowable<ApiResponse<com.dorronor.andraise.apiv2.model.error.Error>> acceptTosApproval(@Path("uuid") String uuid);

    @POST("/reset_password")
    @Headers("Authorization: null")
    ErrorFlowable<ApiResponse<Void>> resetPassword(@Body ResetPassword resetPasswordRequest);

    @POST("/users/{uuid}/addresses")
    ErrorFlowable<Address> addAddress(@Path("uuid") String uuid, @Body Address address);
}

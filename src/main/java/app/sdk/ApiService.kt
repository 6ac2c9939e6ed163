/*
 * Declares the messaging server's REST calls for Retrofit, each keyed by the device id in its
 * path. Bodies and replies are org.json JSONObjects, except the two HTML calls, which return the
 * body as a String.
 */
package app.sdk

import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/** The messaging SDK's server: devices, their session events and purchases, and their inbox. */
interface ApiService {
    /**
     * As suspend functions, these calls must run in a coroutine, and Retrofit throws HttpException
     * for a non-2xx reply instead of returning a body.
     */
    @POST("/v6/devices")
    suspend fun post(@Body device: JSONObject): JSONObject

    @PATCH("/v6/devices/{device}")
    suspend fun patch(@Path("device") deviceId: String, @Body device: JSONObject): JSONObject

    @GET("/v6/devices/{device}")
    suspend fun fetchDevice(@Path("device") deviceId: String): JSONObject

    @POST("/v6/devices/{device}/events")
    suspend fun postEvents(@Path("device") deviceId: String, @Body session: JSONObject): JSONObject

    @POST("/v6/devices/{device}/purchases")
    suspend fun purchase(@Path("device") deviceId: String, @Body purchase: JSONObject): JSONObject

    @GET("/v6/devices/{device}/in_app_message")
    suspend fun getInAppMessage(@Path("device") deviceId: String): JSONObject

    @GET("/v6/devices/{device}/messages")
    suspend fun getMessages(@Path("device") deviceId: String): JSONObject

    @GET("/v6/devices/{device}/messages/unread_count")
    suspend fun getUnreadCount(@Path("device") deviceId: String): JSONObject

    @GET("/v6/devices/{device}/messages/{message}")
    suspend fun getMessage(@Path("device") deviceId: String, @Path("message") messageId: String): JSONObject

    /**
     * The message ids go wrapped in a JSONObject body, not as a bare list.
     */
    @POST("/v6/devices/{device}/messages/mark_as_read")
    suspend fun markAsRead(@Path("device") deviceId: String, @Body messageIds: JSONObject): JSONObject

    @DELETE("/v6/devices/{device}/messages/{message}")
    suspend fun deleteMessage(@Path("device") deviceId: String, @Path("message") messageId: String): JSONObject

    @GET("/v6/devices/{device}/messages/{message}/html")
    suspend fun getMessageHtml(@Path("device") deviceId: String, @Path("message") messageId: String): String

    @GET
    suspend fun getMessageHtmlFromUrl(@Url url: String): String
}

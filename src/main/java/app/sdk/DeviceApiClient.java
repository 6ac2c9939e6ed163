package app.sdk;

import com.fentetec.mobile.sdk.MessageStream;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the API service. Every request it sends passes through intercept, which adds headers and
 * credentials for the device host.
 */
public final class DeviceApiClient {
    public final String apiKey;
    public ApiService apiService;

    /** Where the device host is reached (a server on this machine); null for the host itself. */
    public static String host;

    public DeviceApiClient(String apiKey) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        this.apiKey = apiKey;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor((interceptor) -> {
            return intercept(this, interceptor);
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
          .baseUrl("https://devices.carnivalmobile.com")
          .client(client)
          .addConverterFactory(new ResponseConverterFactory())
          .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n        .baseU\u2026ctory())\n        .build()");
        Object service = retrofit.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ApiService::class.java)");
        this.apiService = (ApiService) service;
    }

    // Adds the device API headers and credentials to requests for the device host.
    public static final Response intercept(DeviceApiClient apiClient, Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(apiClient, "this$0");
        String url = chain.request().url().toString();
        Intrinsics.checkNotNullExpressionValue(url, "chain.request().url().toString()");
        // Only URLs that start with the device host get the extra headers and have the unread
        // count read. Other requests pass through unchanged.
        boolean isDeviceApi = url.startsWith("https://devices.carnivalmobile.com");
        Request request;
        if (isDeviceApi) {
            Request.Builder builder = chain.request().newBuilder();
            RequestBody body = chain.request().body();
            if (SdkCore.instance == null) {
                SdkCore.instance = new SdkCore();
            }

            SdkCore sdk = SdkCore.instance;
            Intrinsics.checkNotNull(sdk);
            SessionTracker session = sdk.sessionTracker;
            String username = "";
            AtomicReference<String> eventId;
            String sessionHash;
            // A missing session, event id or value leaves the hash empty, and the session hash
            // header is then left out.
            if (session == null || (eventId = session.eventId) == null || (sessionHash = eventId.get()) == null) {
                sessionHash = "";
            }

            Pair[] headers = new Pair[4];
            headers[0] = TuplesKt.to("X-Carnival-Api", "7");
            headers[1] = TuplesKt.to("X-Carnival-Platform", "Android");
            // The client clock in epoch milliseconds, taken fresh for each request.
            headers[2] = TuplesKt.to("X-CLIENT-TIME", String.valueOf(new Date().getTime()));
            String password;
            // The key splits at index 12, so a 20-character key gives a 12-character username and
            // an 8-character password. An empty key sends Basic credentials with both parts empty.
            if (apiClient.apiKey.length() > 0) {
                username = apiClient.apiKey.substring(0, 12);
                Intrinsics.checkNotNullExpressionValue(username, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                password = apiClient.apiKey.substring(12);
                Intrinsics.checkNotNullExpressionValue(password, "this as java.lang.String).substring(startIndex)");
            } else {
                password = "";
            }

            String credentials = Credentials.basic(username, password);
            Intrinsics.checkNotNullExpressionValue(credentials, "basic(username, password)");
            headers[3] = TuplesKt.to("Authorization", credentials);
            Map headerMap = MapsKt.mutableMapOf(headers);
            if (sessionHash.length() > 0) {
                headerMap.put("X-CARNIVAL-SESSION-HASH", sessionHash);
            }

            // contentLength is -1 when the size is unknown, so only bodies of known, nonzero size
            // get the Accept header.
            if (body != null && body.contentLength() > 0L) {
                headerMap.put("Accept", "application/json");
            }

            // header() replaces any value the request already had under the same name.
            for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
                builder.header((String) entry.getKey(), (String) entry.getValue());
            }

            request = builder.build();
            if (host != null) {
                request = request.newBuilder().url(host + url.substring("https://devices.carnivalmobile.com".length())).build();
            }
        } else {
            request = chain.request();
        }

        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            if (isDeviceApi) {
                String unreadCount = response.header("X-CARNIVAL-UNREAD-COUNT");
                // parseInt throws NumberFormatException on a non-numeric count, and that exception
                // leaves the interceptor.
                if (!(unreadCount == null || unreadCount.length() == 0)) {
                    new MessageStream().h(Integer.parseInt(unreadCount));
                }
            }
            return response;
        }

        // Every unsuccessful response is logged and turned into an exception carrying its code and
        // message, so callers never receive it as a response.
        if (SdkCore.instance == null) {
            SdkCore.instance = new SdkCore();
        }
        SdkCore sdk = SdkCore.instance;
        Intrinsics.checkNotNull(sdk);
        sdk.logger.log("FentetecMobile",
                new StringBuilder("Request unsuccessful: ").append(response.code()).append("  ").append(response.message())
                .toString());
        int code = response.code();
        String message = response.message();
        Intrinsics.checkNotNullExpressionValue(message, "response.message()");
        throw new com.fentetec.mobile.sdk.internal.c.d(code, message);
    }
}

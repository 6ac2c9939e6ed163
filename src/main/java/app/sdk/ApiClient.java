/*
 * Builds and holds one shared Retrofit and OkHttp setup for a JSON:API backend; getInstance
 * creates it lazily from SdkConfigProvider settings and an optional base URL. ClientBuilder
 * assembles the OkHttp client from toggles: certificate pins, and application interceptors that
 * add auth and common headers, block or force-cache requests when offline, or serve canned JSON.
 * Network interceptors force revalidation, set Last-Modified and report non-2xx responses for
 * /config URLs. Bodies go through a ResourceConverter whose Jackson mapper uses snake_case names
 * and registers the listed model classes. setBaseUrl and clearInstance drop the shared instance so
 * the next getInstance rebuilds it, while existing holders keep the old client.
 */
package app.sdk;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.github.jasminb.jsonapi.DeserializationFeature;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.dorronor.andraise.apiv2.NoConnectivityException;
import com.dorronor.andraise.apiv2.model.AuthToken;
import com.dorronor.andraise.apiv2.model.BaseResource;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrandField;
import com.dorronor.andraise.apiv2.model.BrandSavings;
import com.dorronor.andraise.apiv2.model.BrandSearchIndex;
import com.dorronor.andraise.apiv2.model.BrowseBrandList;
import com.dorronor.andraise.apiv2.model.CardSettings;
import com.dorronor.andraise.apiv2.model.CreateUser;
import com.dorronor.andraise.apiv2.model.Device;
import com.dorronor.andraise.apiv2.model.FBTokenPatchRequest;
import com.dorronor.andraise.apiv2.model.GuestHomepage;
import com.dorronor.andraise.apiv2.model.JSONConverterString;
import com.dorronor.andraise.apiv2.model.Message;
import com.dorronor.andraise.apiv2.model.Messages;
import com.dorronor.andraise.apiv2.model.NotificationSettings;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.apiv2.model.PaymentMethodRequest;
import com.dorronor.andraise.apiv2.model.PaymentToken;
import com.dorronor.andraise.apiv2.model.Popularity;
import com.dorronor.andraise.apiv2.model.RaisePaymentMethod;
import com.dorronor.andraise.apiv2.model.ResetPassword;
import com.dorronor.andraise.apiv2.model.Settings;
import com.dorronor.andraise.apiv2.model.Token;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.apiv2.model.Verification;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.apiv2.model.error.Informational;
import com.dorronor.andraise.apiv2.model.error.Modal;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.browse.model.Banner;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.instant.model.CardType;
import com.dorronor.andraise.instant.model.CashBackConfig;
import com.dorronor.andraise.instant.model.Grantee;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.instant.model.InstantHomepage;
import com.dorronor.andraise.instant.model.InstantList;
import com.dorronor.andraise.instant.model.RaiseCashHistory;
import com.dorronor.andraise.merchantpage.model.BrandTip;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.model.v2.NotificationData;
import com.dorronor.andraise.model.v2.analytics.AnalyticsEvent;
import com.dorronor.andraise.model.v2.analytics.AnalyticsResult;
import com.dorronor.andraise.model.v2.analytics.ScreenEvent;
import com.dorronor.andraise.tracking.model.Event;
import com.dorronor.andraise.wallet.model.Balance;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.FakeBalance;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.CertificatePinner;
import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * API Client singleton that provides Retrofit access to the API.
 * <p>
 * Use the ApiClient.ClientBuilder class to set up developer settings and the environment to use.
 */
public class ApiClient implements ApiProvider {

    /**
     * Null until the first getInstance, and null again after setBaseUrl or clearInstance, which is
     * what forces the next getInstance to build a fresh client. volatile makes a newly assigned
     * client visible to other threads.
     */
    private static volatile ApiClient instance;

    /** The server getInstance builds against; null means the pinned service host. */
    private static String baseUrl;

    /**
     * Bound to the base URL, the OkHttp client and the converter chosen in ClientBuilder.build;
     * getService creates its service proxies from it.
     */
    private Retrofit retrofit;

    /**
     * The same converter Retrofit uses for JSON:API bodies, handed out through
     * getResourceConverter for reading or writing resources outside Retrofit calls.
     */
    private ResourceConverter resourceConverter;

    /**
     * Built once in ClientBuilder.build. Its timeouts, pins, interceptors and cache are fixed at
     * that moment, and later changes to the flags do not reach it.
     */
    private OkHttpClient httpClient;

    /**
     * Builds on first use, or after the instance was cleared. The security provider is installed
     * before the client exists, so its TLS connections can use the updated provider. Settings come
     * from SdkConfigProvider, and the static baseUrl picks the server.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            // Failures here are turned into a user notification and a log entry, never thrown, so
            // building the client goes ahead either way.
            initPlayServices();
            ClientConfig config = SdkConfigProvider.getInstance();
            // Builder defaults apply here: pinning, auth, offline handling and network caching on,
            // the instant-order mock off.
            instance = new ApiClient.ClientBuilder(config).setBaseUrl(baseUrl).build();
        }
        return instance;
    }

    /**
     * Sets the server later getInstance calls build against, e.g. "http://127.0.0.1:8080/" (it
     * must end in "/"), and drops the shared client so the next getInstance uses it; null goes
     * back to the service host. Objects that kept the old client keep using it.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        // Dropping the instance is what makes the new URL take effect; assigning baseUrl alone
        // would leave an already built client pointing at the old server.
        instance = null;
    }

    private static void initPlayServices() {
        try {
            // ProviderInstaller updates the device's security provider through Google Play
            // services. The two catches below cover a fixable state and a non-recoverable one.
            ProviderInstaller.installIfNeeded(RaisePlaces.getAppContext());
        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play services is out of date,
            // disabled, etc.

            // Prompt the user to install/update/enable Google Play
            // services.
            com.google.android.gms.common.GoogleApiAvailability.getInstance().showErrorNotification(
                    RaisePlaces.getAppContext(),
                    e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates a non-recoverable error.
            ToastUtils.logError(new CloudException("GooglePlayServicesRepairableException " + e.getMessage()), e.getMessage());
            // Shows the system error notification for the code carried by the exception, after the
            // line above has logged it.
            com.google.android.gms.common.GoogleApiAvailability.getInstance().showErrorNotification(RaisePlaces.getAppContext(), e.errorCode);
        }
    }

    /**
     * Private, so instances come only from ClientBuilder.build, which passes the converter
     * Retrofit was built with and the client Retrofit runs on.
     */
    private ApiClient(Retrofit retrofit, ResourceConverter resourceConverter, OkHttpClient httpClient) {
        this.retrofit = retrofit;
        this.resourceConverter = resourceConverter;
        this.httpClient = httpClient;
    }

    /**
     * Returns the given builder unchanged. The timeout, redirect and retry settings
     * createClientBuilder passes in are therefore all the client starts from.
     */
    public static OkHttpClient.Builder withDefaults(OkHttpClient.Builder httpClientBuilder) {
        return httpClientBuilder;
    }

    @Override
    public ResourceConverter getResourceConverter() {
        return resourceConverter;
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** The main service (brands and listings). */
    public BrandApi getService() {
        // Each call asks Retrofit for a new BrandApi proxy. All of them share this client's OkHttp
        // connections, interceptors and cache.
        return retrofit.create(BrandApi.class);
    }

    @Override
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Clears the shared static instance, not just this object, so the next getInstance rebuilds
     * from the current SdkConfigProvider settings. This object and its client keep working for
     * whoever still holds them.
     */
    public void clearInstance() {
        instance = null;
    }

    /**
     * Builder for creating API clients.
     */
    public static class ClientBuilder {
        /**
         * Parsed server URL; null makes build use the default service host.
         */
        private HttpUrl baseUrl;

        /**
         * Source of the access token, session, user agent, language, cache directory and
         * connectivity state. The interceptors read the token, session and connectivity on every
         * request, so changes to them reach later requests without rebuilding the client.
         */
        private ClientConfig config;

        /**
         * When true, createClientBuilder installs the pins from buildCertificatePinner.
         */
        private boolean certificatePinningEnabled = true;

        /**
         * Adds the revalidation interceptor. Together with offlineEnabled, it decides whether a
         * disk cache is installed.
         */
        private boolean networkCacheEnabled = true;

        /**
         * Adds the offline interceptor. Offline reads need stored responses, so this flag on its
         * own also installs the cache.
         */
        private boolean offlineEnabled = true;

        /**
         * Adds the interceptor that sets Authorization and the common request headers.
         */
        private boolean authEnabled = true;

        //switch for instant order mock responses
        private boolean instantOrderEnabled = false;

        //switch for mock server responses
        private boolean mockEnabled;

        /**
         * Set by build and handed both to Retrofit's JSON:API converter factory and to the new
         * ApiClient.
         */
        private ResourceConverter converter;

        /**
         * A list of all model classes that need to be connected to a Resource type.
         * <p>
         * If the resource's type is not in this list, it will not be converted into that model class.
         */
        List<Class<?>> modelClasses = Arrays.asList(
                JSONConverterString.class,
                FakeBalance.class,
                BrandSearchIndex.class,
                NotificationData.class,
                Token.class,
                FBTokenPatchRequest.class,
                Device.class,
                Message.class,
                Listing.class,
                CreateUser.class,
                Verification.class,
                ResetPassword.class,
                RaiseErrors.class,
                com.dorronor.andraise.apiv2.model.error.Error.class,
                Informational.class,
                User .class,
                Banner.class,
                BrowseBrandList.class,
                Brand .class,
                BrandField.class,
                BrandSavings.class,
                NotificationSettings.class,
                ScreenEvent.class,
                AnalyticsEvent.class,
                Event.class,
                BrandTip.class,
                Settings.class,
                AnalyticsResult.class ,
                BrandField.class,
                NotificationSettings.class,
                CardSettings.class,
                PaymentMethod.class,
                Address.class,
                Order.class,
                RaisePaymentMethod.class,
                PaymentToken.class,
                Modal.class,
                PaymentMethodRequest.class,
                Popularity.class,
                Balance.class,

                //instant
                CardType.class,
                CashBackConfig.class,
                InstantConfig.class,
                Grantee.class,
                InstantHomepage.class,
                InstantList.class,
                InstantOrder.class,
                RaiseCashHistory.class,
                Messages.class,
                BaseResource.class,
                AuthToken.class,
                Brand.class,
                Card.class,
                GuestHomepage.class
        );

        /**
         * Jackson calls this for a JSON property with no matching field in the target model. It
         * logs the property and skips its value, including nested content, and returns true so
         * parsing goes on. If skipping throws, it returns false, which leaves the property to
         * Jackson's normal unknown-property handling.
         */
        private DeserializationProblemHandler unknownPropertyHandler = new DeserializationProblemHandler() {
            @Override
            public boolean handleUnknownProperty(DeserializationContext ctxt,
                                                 JsonParser p, JsonDeserializer<?> deserializer,
                                                 Object beanOrClass, String propertyName) {

                ToastUtils.logInfo(String.format("Developer: unknown field  %s in  %s: %s",
                        propertyName, beanOrClass, getClass().getSimpleName()));

                try {
                    // skipChildren moves past an object or array value as a whole. For a scalar it
                    // does nothing, since the parser already sits on that value.
                    p.skipChildren();
                }
                catch (IOException e) {
                    return false;
                }
                return true;
            }
        };


        /**
         * The config is kept for use at build time and, through the interceptors, on each request.
         */
        public ClientBuilder(ClientConfig config) {
            this.config = config;
        }

        /**
         * Five SHA-256 pins, all for the one service host. OkHttp accepts a connection to that
         * host when any certificate in its chain matches any one pin. Hosts not listed are not
         * checked.
         */
        private CertificatePinner buildCertificatePinner() {
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("api.service.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("api.service.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("api.service.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("api.service.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("api.service.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .build();
            return certificatePinner;
        }

        /**
         * Returns the request's own header value when it is non-empty, otherwise defaultValue. A
         * call can therefore set Accept, Content-Type or X-Request-ID itself, while other calls
         * get the defaults. An empty header counts as unset.
         */
        private String headerOrDefault(Request request, String headerName, String defaultValue) {
            String headerValue = request.header(headerName);
            if (!StringUtils.isEmpty(headerValue)) {
                return headerValue;
            }
            else {
                return defaultValue;
            }
        }

        /**
         * Builds the Jackson mapper every JSON:API body goes through. snake_case maps a JSON name
         * like "updated_at" to a property updatedAt. JodaModule reads and writes Joda types, and
         * dates are written as text rather than numeric timestamps. Null fields are left out of
         * serialized bodies. Only the classes in modelClasses are registered as resource types.
         */
        private ResourceConverter buildConverter(List<Class<?>> modelClasses) {

            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);

            objectMapper.registerModule(new JodaModule());
            objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            objectMapper.addHandler(unknownPropertyHandler);

            // The registered types are fixed for this converter; a class added to modelClasses
            // afterwards takes effect only in a new build.
            ResourceConverter converter = new ResourceConverter(objectMapper, modelClasses.toArray(new Class[modelClasses.size()]));
            // Lets a response's included resources whose types are not registered pass, instead of
            // failing the whole parse.
            converter.enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS);
            return converter;
        }

        /**
         * Samples up to the first 64 bytes and decodes at most 16 code points from them. A control
         * character that is not whitespace marks the body as binary. A multi-byte character cut
         * off by the end of the sample throws EOFException, which also gives false. Tabs and
         * newlines pass, a zero byte fails, and an empty buffer gives true.
         */
        static boolean isPrintable(Buffer buffer) {
            try {
                Buffer prefix = new Buffer();
                // copyTo leaves the caller's buffer intact; a 100-byte body copies 64 bytes, a
                // 10-byte body all 10.
                buffer.copyTo(prefix, 0, buffer.size() < 64 ? buffer.size() : 64);


                for (int i = 0; i < 16; i++) {
                    if (prefix.exhausted()) {
                        break;
                    }

                    int codePoint = prefix.readUtf8CodePoint();
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }
                return true;
            }
            catch (EOFException e) {
                return false; // Truncated UTF-8 sequence.
            }
        }

        /**
         * Disk cache of 10 * 1024 * 1024 = 10,485,760 bytes in the configured directory. If
         * creation throws, the error is logged and null is returned as the client's cache.
         */
        private Cache buildCache() {
            Cache cache = null;

            try {
                cache = new Cache(config.getCacheDirectory(), 10 * 1024 * 1024);
            }
            catch (Exception e) {
                ToastUtils.logError(e, "Could not create Cache!");
            }
            return cache;
        }

        /**
         * Reports failed requests whose URL contains urlPart. An exception is reported with the
         * request details and rethrown. A non-2xx response is reported with its status, headers
         * and body. Successful responses are never reported. As a network interceptor it sees the
         * headers OkHttp adds, sees each redirect or retry separately, and does not run for cache
         * hits.
         */
        private Interceptor loggingInterceptor(final String urlPart) {

            final Charset UTF8 = Charset.forName("UTF-8");
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();

                    String requestLog = "";
                    // Plain substring match on the full URL including its query, so "/config" also
                    // matches "/configs" and "/config?x=1".
                    boolean toLog = request.url().toString().contains(urlPart);
                    if (toLog) {
                        RequestBody requestBody = request.body();
                        boolean hasRequestBody = requestBody != null;

                        Connection connection = chain.connection();
                        // Network interceptors get a live connection, so its protocol, such as
                        // http/1.1 or h2, is added to the first line.
                        requestLog += "--> " + request.method() + ' ' + request.url() + (connection != null ? " " + connection.protocol() : "");
                        if (hasRequestBody) {
                            // contentLength is -1 when unknown, which prints "(-1-byte body)".
                            requestLog += " (" + requestBody.contentLength() + "-byte body)";
                        }

                        if (hasRequestBody) {
                            // Request body headers are only present when installed as a network interceptor. Force
                            // them to be included (when available) so their values are known.
                            if (requestBody.contentType() != null) {
                                requestLog += "\n Content-Type: " + requestBody.contentType();
                            }
                            if (requestBody.contentLength() != -1) {
                                requestLog += "\n Content-Length: " + requestBody.contentLength();
                            }
                        }

                        Headers headers = request.headers();
                        for (int i = 0, count = headers.size(); i < count; i++) {
                            String name = headers.name(i);
                            // Skip headers from the request body as they are explicitly logged above.
                            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                                // Credentials are not written to the log.
                                String value = "Authorization".equalsIgnoreCase(name) || "X-Session".equalsIgnoreCase(name)
                                        ? "██" : headers.value(i);
                                requestLog += "\n " + headers.name(i) + ": " + value;
                            }
                        }

                        requestLog += "\n --> END " + request.method();
                    }

                    Response response;
                    try {
                        // Everything below this interceptor, including the network round trip,
                        // runs inside this call.
                        response = chain.proceed(request);
                    }
                    catch (Exception e) {
                        // Only matching URLs are reported. The exception is rethrown unchanged
                        // either way, so callers see the same failure, for example a timeout.
                        if (toLog) {
                            requestLog += "\n ";
                            ToastUtils.reportException(new CloudException(requestLog + "<-- HTTP FAILED: " + e));
                        }
                        throw e;
                    }

                    // A 404 from a matching URL, for example, produces one report holding the
                    // request log, the status line, the response headers and the body.
                    if (toLog && !response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
                        String bodyDetails = requestLog;

                        bodyDetails += "\n <-- " + response.code() + (response.message().isEmpty() ? "" : ' ' + response.message())
                                + ' ' + response.request().url();


                        Headers headers = response.headers();
                        for (int i = 0, count = headers.size(); i < count; i++) {
                            bodyDetails += "\n " + headers.name(i) + ": " + headers.value(i);
                        }
                        bodyDetails += "\n <-- END HTTP";

                        BufferedSource source = responseBody.source();
                        // request(Long.MAX_VALUE) reads the whole body into the source's buffer
                        // without consuming it, so the caller can still read the full body
                        // afterwards.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.getBuffer();

                        Long gzippedLength = null;
                        // When OkHttp added gzip itself, a network interceptor sees the body still
                        // compressed, so a gzip body is inflated from a clone. gzippedLength keeps
                        // the compressed size for the closing line.
                        if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                            gzippedLength = buffer.size();
                            try (GzipSource gzippedResponseBody = new GzipSource(buffer.clone())) {
                                buffer = new Buffer();
                                buffer.writeAll(gzippedResponseBody);
                            }
                        }

                        long contentLength = responseBody.contentLength();
                        Charset charset = UTF8;
                        MediaType contentType = responseBody.contentType();
                        if (contentType != null) {
                            // A charset named in Content-Type wins; without one, UTF-8 is used.
                            charset = contentType.charset(UTF8);
                        }
                        // Binary bodies are reported by size only, and the response is returned
                        // untouched.
                        if (!isPrintable(buffer)) {
                            bodyDetails += "\n\n <-- END HTTP (binary "
                                    + buffer.size()
                                    + "-byte body omitted)";

                            ToastUtils.reportException(new CloudException(bodyDetails));
                            return response;
                        }
                        // A declared length of 0 skips the body text, while an unknown length (-1)
                        // still prints it.
                        if (contentLength != 0) {

                            // clone reads from a copy, so the buffered bytes stay in place for the
                            // caller.
                            bodyDetails += "\n\n " + buffer.clone().readString(charset);

                        }
                        // For example, 2000 bytes inflated from 500 compressed bytes gives
                        // "(2000-byte, 500-gzipped-byte body)".
                        if (gzippedLength != null) {
                            bodyDetails += "\n <-- END HTTP (" + buffer.size() + "-byte, " + gzippedLength + "-gzipped-byte body)";
                        }
                        else {
                            bodyDetails += "\n <-- END HTTP (" + buffer.size() + "-byte body)";
                        }
                        ToastUtils.reportException(new CloudException(bodyDetails));
                    }

                    return response;
                }
            };
        }

        /**
         * Configures the retrofit and OK HTTP client to be used while respecting the previously set configuration.
         *
         * @return an ApiClient with the previously set configuration.
         */
        public ApiClient build() {
            // create json converter for retrofit
            converter = buildConverter(modelClasses);

            // create main retrofit instance
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

            // A null baseUrl falls back to the service host, the only host the pins cover.
            if (baseUrl == null) {
                retrofitBuilder.baseUrl("https://api.service.example/");
            }
            else {
                retrofitBuilder.baseUrl(baseUrl);
            }

            // The client is built once here, and Retrofit and the returned ApiClient share this
            // same object.
            OkHttpClient client = createClientBuilder().build();

            retrofitBuilder.client(client);

            // Retrofit tries converter factories in the order added: the scalars converter takes
            // String and primitive bodies, and every other type goes to the JSON:API converter.
            // The RxJava2 adapter lets service methods return RxJava 2 types.
            Retrofit retrofit = retrofitBuilder
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(new JSONAPIConverterFactory(converter))
                    .build();

            return new ApiClient(retrofit, converter, client);
        }

        /**
         * Returns an unbuilt builder, so a caller can extend it before building. Timeouts are
         * looked up in seconds by TimeoutConfig for the connection type read at this moment. A
         * client built on one network type keeps those timeouts after the network changes.
         */
        public OkHttpClient.Builder createClientBuilder() {
            // create main client builder
            String connectionType = DeviceUtils.getConnectionType();
            OkHttpClient.Builder okHttpClientBuilder = ApiClient.withDefaults(new OkHttpClient.Builder()
                    .readTimeout(TimeoutConfig.readTimeoutFor(connectionType), TimeUnit.SECONDS)
                    .connectTimeout(TimeoutConfig.connectTimeoutFor(connectionType), TimeUnit.SECONDS)
                    .followRedirects(true)
                    .retryOnConnectionFailure(true));

            if (certificatePinningEnabled) {
                okHttpClientBuilder.certificatePinner(buildCertificatePinner());
            }

            // the order of the interceptors is important
            if (authEnabled) {
                // Application interceptors run in the order added: auth, offline, then the mock
                // ones, so offline handling and mocks see the finished headers. An offline request
                // without Offline-Available still ends in NoConnectivityException even when a mock
                // would answer it. Network interceptors run inside all of these, only for real
                // network calls.
                okHttpClientBuilder.addInterceptor(authInterceptor());
            }
            if (offlineEnabled) {
                okHttpClientBuilder.addInterceptor(offlineInterceptor());
            }
            if (networkCacheEnabled) {
                // As a network interceptor it runs below the cache, so the Last-Modified it adds
                // is what the cache stores and later uses for conditional requests.
                okHttpClientBuilder.addNetworkInterceptor(cacheControlInterceptor());
            }
            // Always installed, whatever the flags, but only URLs containing "/config" are ever
            // reported.
            okHttpClientBuilder.addNetworkInterceptor(loggingInterceptor("/config"));
            // mock responses
            if (instantOrderEnabled) {
                okHttpClientBuilder.addInterceptor(instantOrderInterceptor());
            }
            if (mockEnabled) {
                okHttpClientBuilder.addInterceptor(mockInterceptor());
            }

            // cache
            if (networkCacheEnabled || offlineEnabled) {
                // Either feature needs a disk cache: revalidation needs stored responses, and
                // offline mode serves its FORCE_CACHE reads from them.
                okHttpClientBuilder.cache(buildCache());
            }

            return okHttpClientBuilder;
        }

        /**
         * Authentication interceptor.
         * <p>
         * Adds the "Authorization: Bearer [access token]" header to requests which do not already have
         * an "Authorization" header, along with the common request headers.
         * <p>
         * This allows us to set the access token once at Client setup time, or pass in a
         * static access token with a specific call to an endpoint
         */
        private Interceptor authInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();

                    Request.Builder requestBuilder = request.newBuilder();

                    // If we have an access token, add header if not overridden by this request
                    if (request.header("Authorization") == null && !StringUtils.isEmpty(config.getAccessToken())) {
                        // For a token "abc" this gives "Authorization: Bearer abc". With no header
                        // and an empty token, the request goes out with no Authorization.
                        requestBuilder.header("Authorization", "Bearer " + config.getAccessToken());
                    }
                    else if (request.header("Authorization") != null && request.header("Authorization").equalsIgnoreCase("null")) {
                        // A caller sends the literal value "null", in any case, to make this one
                        // request go out with no Authorization at all.
                        requestBuilder.removeHeader("Authorization");
                    }
                    else if (request.header("Authorization") != null && request.header("Authorization").equalsIgnoreCase("passcode") && !StringUtils.isEmpty(config.getAccessToken())) {
                        // The "passcode" marker becomes "Bearer abc;passcode=1234" for token abc
                        // and Passcode header 1234, or plain "Bearer abc" when there is no
                        // Passcode; the Passcode header is removed. With an empty token, this
                        // branch is skipped and the marker and Passcode pass through unchanged.
                        String passcode = headerOrDefault(request, "Passcode", null);
                        if (StringUtils.isEmpty(passcode)) {
                            requestBuilder.header("Authorization", "Bearer " + config.getAccessToken());
                        }
                        else {
                            requestBuilder.header("Authorization", "Bearer " + config.getAccessToken() + ";passcode=" + passcode);
                        }
                        requestBuilder.removeHeader("Passcode");
                    }
                    // header() replaces rather than appends, so each of these ends with exactly
                    // one value. Accept, Content-Type and X-Request-ID keep the caller's value
                    // when set, while the other three always come from config. A fresh random UUID
                    // is made for each request that has no X-Request-ID of its own.
                    requestBuilder
                            .header("Accept", headerOrDefault(request, "Accept", "application/vnd.service.v2+json"))
                            .header("Content-Type", headerOrDefault(request, "Content-Type", "application/json"))
                            .header("User-Agent", config.getUserAgent())
                            .header("Accept-Language", config.getAcceptLanguage())
                            .header("X-Request-ID", headerOrDefault(request, "X-Request-ID", UUID.randomUUID().toString()))
                            .header("X-Session", config.getSession());

                    return chain.proceed(requestBuilder.build());
                }
            };
        }

        /**
         * Cache control interceptor.
         * <p>
         * This forces the server to revalidate cached content and sets a Last-Modified header on responses.
         */
        private Interceptor cacheControlInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();

                    // addHeader below appends, so a Cache-Control already on the request stays
                    // alongside "private, must-revalidate".
                    Request.Builder requestBuilder = request.newBuilder();

                    //force server to validate etag first
                    requestBuilder.addHeader("Cache-Control", "private, must-revalidate");
                    Response response = chain.proceed(requestBuilder.build());

                    String lastModifiedHeader;
                    // Only card URLs with a query string ("/cards?") take Last-Modified from the
                    // body's meta.updated_at. Every other response copies its own Date header,
                    // which OkHttp's cache can then send back as If-Modified-Since when
                    // revalidating.
                    if (!request.url().toString().contains("/cards?")) {
                        lastModifiedHeader = response.header("Date");
                    }
                    else {
                        try {
                            // A 304 has no body to read, so the If-Modified-Since date the request
                            // carried is reused as Last-Modified.
                            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                                lastModifiedHeader = request.header("If-Modified-Since");
                            }
                            else {
                                // peekBody copies the whole body, inflated here when gzipped, and
                                // leaves the body for the caller. Any parse or lookup failure
                                // returns the response with no Last-Modified added.
                                ResponseBody peekBody = response.peekBody(Long.MAX_VALUE);
                                String bodyText;
                                if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                                    Buffer inflated = new Buffer();
                                    try (GzipSource gzipSource = new GzipSource(peekBody.source())) {
                                        inflated.writeAll(gzipSource);
                                    }
                                    bodyText = inflated.readUtf8();
                                }
                                else {
                                    bodyText = peekBody.string();
                                }
                                JSONObject jsonObject = new JSONObject(bodyText);
                                JSONObject meta = jsonObject.getJSONObject("meta");
                                String string = meta.getString("updated_at");
                                lastModifiedHeader = DateFormatter.toHttpDate(string);
                            }
                        }
                        catch (Exception e) {
                            return response;
                        }
                    }
                    // Null, for example, when a response has no Date header; nothing is added
                    // then.
                    if (lastModifiedHeader != null) {
                        return response.newBuilder().header("Last-Modified", lastModifiedHeader).build();
                    }
                    return response;
                }
            };
        }

        /**
         * Offline interceptor.
         * <p>
         * This implements offline support using the OkHttp cache. Certain requests we do want to
         * be available offline such as GETs from the home page.
         * <p>
         * This will currently allow any request with the "Offline-Available" header to be served from
         * offline cache.
         */
        private Interceptor offlineInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();

                    // Connectivity is checked on each request through config, not once at build.
                    if (!config.isConnected()) {
                        // Requests without the Offline-Available header are still passed down the
                        // chain once. Whatever comes back is closed and any exception is only
                        // logged, and the call then fails with an error wrapping
                        // NoConnectivityException.
                        if (chain.request().header("Offline-Available") == null) {
                            try {
                                chain.proceed(request.newBuilder().build()).close();
                            }
                            catch (Exception e) {
                                ToastUtils.logInfo(e.getMessage());
                                e.printStackTrace();
                            }
                            throw new RaiseErrors(new NoConnectivityException());
                        }
                        else {
                            // FORCE_CACHE makes OkHttp answer only from the cache; with no stored
                            // response it returns a 504 instead of using the network.
                            request = request.newBuilder()
                                    .cacheControl(CacheControl.FORCE_CACHE)
                                    .build();
                        }
                    }

                    return chain.proceed(request);
                }
            };
        }


        /**
         * Answers requests whose last path segment contains "instant_order" with a 200 built from
         * DeviceUtils.readLastRawResource. When that returns null, or the path does not match, the
         * request goes on unchanged.
         */
        public Interceptor instantOrderInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    List<String> pathSegments = chain.request().url().encodedPathSegments();
                    int size = pathSegments.size();
                    // encodedPathSegments of an OkHttp URL holds at least one entry ("/" gives one
                    // empty segment), so size - 1 is a valid index.
                    String lastSegment = pathSegments.get(size - 1);
                    ToastUtils.logDebug("IMPORTANT!!--- last path : " + lastSegment);
                    if (lastSegment.contains("instant_order")) {
                        // The match above uses the encoded segment, while the resource lookup gets
                        // the decoded segments.
                        List<String> pathSegments1 = chain.request().url().pathSegments();
                        String rawJson = DeviceUtils.readLastRawResource(RaisePlaces.getAppContext(), pathSegments1);
                        if (rawJson != null) {
                            return new Response.Builder()
                                    .code(200)
                                    .message("OK")
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .body(ResponseBody.create(MediaType.parse("UTF-8"), rawJson))
                                    .build();
                        }
                        return chain.proceed(chain.request());
                    }
                    return chain.proceed(chain.request());
                }
            };
        }

        /**
         * Answers without the network whenever DeviceUtils.readJsonResource finds JSON for the
         * path segments. The reply is a 500 when the last segment contains "tokens" and a 200
         * otherwise, with that JSON as the body either way. Paths with no resource go on to the
         * network.
         */
        public Interceptor mockInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    List<String> pathSegments = chain.request().url().pathSegments();
                    String rawJson = new DeviceUtils().readJsonResource(pathSegments);
                    if (rawJson != null) {

                        if (pathSegments.get(pathSegments.size() - 1).contains("tokens")) {
                            return new Response.Builder()
                                    .code(500)
                                    .message("internal server error")
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .body(ResponseBody.create(MediaType.parse("UTF-8"), rawJson))
                                    .build();
                        }

                        return new Response.Builder()
                                .code(200)
                                .message("OK")
                                .request(chain.request())
                                .protocol(Protocol.HTTP_1_1)
                                .body(ResponseBody.create(MediaType.parse("UTF-8"), rawJson))
                                .build();
                    }
                    return chain.proceed(chain.request());
                }
            };
        }

        /**
         * With auth off, requests get neither the Authorization handling nor the common headers.
         */
        public ClientBuilder setAuthEnabled(boolean authEnabled) {
            this.authEnabled = authEnabled;
            return this;
        }

        /**
         * Together with offlineEnabled, this also decides whether a cache is created.
         */
        public ClientBuilder setNetworkCacheEnabled(boolean networkCacheEnabled) {
            this.networkCacheEnabled = networkCacheEnabled;
            return this;
        }

        /**
         * With this off, requests go to the network whatever config reports about connectivity;
         * the cache stays if network caching is on.
         */
        public ClientBuilder setOfflineEnabled(boolean offlineEnabled) {
            this.offlineEnabled = offlineEnabled;
            return this;
        }

        /**
         * Read only by a later createClientBuilder or build call; already built clients keep their
         * interceptors.
         */
        public ClientBuilder setInstantOrderEnabled(boolean instantOrderEnabled) {
            this.instantOrderEnabled = instantOrderEnabled;
            return this;
        }

        /**
         * With this off, no pins are set for any host.
         */
        public ClientBuilder setCertificatePinningEnabled(boolean certificatePinningEnabled) {
            this.certificatePinningEnabled = certificatePinningEnabled;
            return this;
        }

        /**
         * Another server, e.g. a local "http://127.0.0.1:8080/"; null keeps the service host. The
         * pins only cover the service host, so they stay in force for it and other hosts (or plain
         * http) are not pinned.
         */
        public ClientBuilder setBaseUrl(String baseUrl) {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad value
            // fails here rather than at build.
            this.baseUrl = baseUrl != null ? HttpUrl.get(baseUrl) : null;
            return this;
        }

    }
}

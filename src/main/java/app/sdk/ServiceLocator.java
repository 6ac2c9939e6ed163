package app.sdk;

import com.github.jasminb.jsonapi.ResourceConverter;

import retrofit2.Retrofit;

/**
 * Gives the REST services and the JSON:API converter of the shared ApiClient. Each call asks
 * ApiClient.getInstance() again, so services created after ApiClient.setBaseUrl use the new server.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /** The Retrofit instance services are created from. */
    public static Retrofit getApiClient() {
        return ApiClient.getInstance().getRetrofit();
    }

    public static Retrofit getServiceFactory() {
        return getApiClient();
    }

    public static ResourceConverter getConverter() {
        return ApiClient.getInstance().getResourceConverter();
    }

    public Retrofit getRestClient() {
        return getApiClient();
    }

    public ResourceConverter getResourceConverter() {
        return getConverter();
    }

    public <T> T create(Class<T> service) {
        return getApiClient().create(service);
    }
}

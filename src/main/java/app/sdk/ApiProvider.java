package app.sdk;

import com.github.jasminb.jsonapi.ResourceConverter;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The parts of a built REST client: the JSON:API converter (also for manual reads and writes),
 * the Retrofit instance services are created from, and the OkHttp client it sends with.
 */
public interface ApiProvider {

    ResourceConverter getResourceConverter();

    Retrofit getRetrofit();

    OkHttpClient getHttpClient();
}

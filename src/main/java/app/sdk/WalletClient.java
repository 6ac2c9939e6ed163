package app.sdk;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.dorronor.andraise.wallet.model.CardRequest;

import retrofit2.Retrofit;

/**
 * The REST client for wallet card requests. The shared client's converter does not know the card
 * request types (they share the type "card" with Card), so this client puts a converter for them
 * ahead of the shared ones; responses still go through the shared converter.
 */
public class WalletClient {

    private final ServiceLocator serviceLocator;

    public WalletClient(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    public Retrofit buildRestClient() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        mapper.registerModule(new JodaModule());
        mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        ResourceConverter requests = new ResourceConverter(mapper, CardRequest.class);
        Retrofit.Builder builder = serviceLocator.getRestClient().newBuilder();
        builder.converterFactories().add(0, new JSONAPIConverterFactory(requests));
        return builder.build();
    }
}

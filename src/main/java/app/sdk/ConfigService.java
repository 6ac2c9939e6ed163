package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.JSONConverterString;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The app configuration: a document whose top-level meta is the ConfigMeta, e.g.
 * {"data":null,"meta":{"flags":{...},"settings":{...},...}}, as in the raw "config" resource.
 */
public interface ConfigService {

    @GET("/config")
    Observable<JSONAPIDocument<JSONConverterString>> getConfig();
}

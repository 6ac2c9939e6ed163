/*
 * Glide request-options subclass whose static factories each create a fresh instance and apply one
 * option: decode class, disk cache strategy, signature key or priority.
 */
package app.sdk;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class RequestBuilder extends BaseRequestOptions<RequestBuilder> {

  public static RequestBuilder ofClass(Class<?> clazz) {
    return new RequestBuilder().decode(clazz);
  }

  public static RequestBuilder ofTypeSpec(DiskCacheStrategy strategy) {
    return new RequestBuilder().diskCacheStrategy(strategy);
  }

  public static RequestBuilder ofLookup(Key option) {
    return new RequestBuilder().signature(option);
  }

  public static RequestBuilder ofHeader(Priority option) {
    return new RequestBuilder().priority(option);
  }

  @Override
  public boolean equals(Object o) {
    // Equality requires the other object to be a RequestBuilder with matching inherited options,
    // and hashCode delegates to the superclass so equal objects share hashes.
    return o instanceof RequestBuilder && super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }
}

/*
 * Converts a Glide Resource of one type into a Resource of another, given load Options.
 */
package app.sdk;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Mapper<Z, R> {
	Resource<R> transform(Resource<Z> resource, Options options);
}

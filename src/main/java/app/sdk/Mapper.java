package app.sdk;

/**
 * Converts a decoded resource of Z into a resource of R.
 */
public interface Mapper<Z, R> {
	Resource<R> transform(Resource<Z> resource, DecodeOptions options);
}

package app.sdk;

/** ApiManager under the name its brand and terms callers use; ApiManager.getInstance() hands out this type. */
public final class BrandRepository2 extends ApiManager {
}

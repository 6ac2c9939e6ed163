package app.sdk;

/** The brand repository (ApiManager.getInstance()), under the name the terms screen uses. */
public final class BrandTermsRepository extends ApiManager {
    private BrandTermsRepository() {
    }
}
